// Stand-in server endpoints (see StubServer).
package stubs;

class NewsEndpoints {
	static void register() {
	}
}
