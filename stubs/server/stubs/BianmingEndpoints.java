// Stand-in server endpoints (see StubServer).
package stubs;

class BianmingEndpoints {
	static void register() {
	}
}
