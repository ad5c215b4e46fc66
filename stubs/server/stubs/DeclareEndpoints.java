// Stand-in server endpoints (see StubServer).
package stubs;

class DeclareEndpoints {
	static void register() {
	}
}
