// Stand-in server endpoints of the start, account, settings and share screens (see StubServer).
package stubs;

class CoreEndpoints {
	static void register() {
		// 初始化数据：新闻栏目、地区、分类、消息、分享内容
		StubServer.on("/wap/initdata.xml", r -> StubServer.data("initdata.xml"));
	}
}
