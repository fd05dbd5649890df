package apistub;

/**
 * The tests' only way to mark a recorded WeChat prepay (an order's deposit or balance, an owner's
 * recharge or bond trade) paid on the API stand-in, standing in for WeChat Pay's notice to the
 * backend. The app, its start and the stand-in's request handling can't reach it.
 */
public final class WXPayNoticeForTests {

	private WXPayNoticeForTests() {
	}

	/** The latest prepay recorded for no, an order number or a trade number, is paid. */
	public static void paid(ApiServer server, String no) {
		synchronized (server) {
			server.orderApi.paid(no);
		}
	}
}
