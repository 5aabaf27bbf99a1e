package pay;

import android.app.Activity;

/**
 * Stand-in for the payment service (WeChat Pay, Alipay), which is not rebuilt here: every order answers unpaid,
 * so the app never marks the user recharged nor credits coins on its own.
 */
public class PayService {

    public static final String WECHAT = "wechat";
    public static final String ALIPAY = "alipay";

    public interface Callback {
        void onResult(boolean paid, String msg);
    }

    public static void pay(Activity activity, String way, String money, Callback callback) {
        callback.onResult(false, "支付未完成");
    }
}
