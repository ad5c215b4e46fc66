// Stand-in server endpoints (see StubServer).
package stubs;

class AisEndpoints {
	static void register() {
	}
}
