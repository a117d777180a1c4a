package com.cytedor.train.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cytedor.train.TrainAppContext;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * The screen WeChat returns to after a login or a share started from this app (WeChat looks it up
 * as &lt;package&gt;.wxapi.WXEntryActivity). It hands the outcome on as a String event and closes:
 * <ul>
 * <li>login (SendAuth): the authorization code, or "wx_fail" (LoginActivity.dealLoginStatus);</li>
 * <li>share: "wx_success" or "wx_fail" (the share dialogs of the question and red-packet
 * screens).</li>
 * </ul>
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String WX_SUCCESS = "wx_success";
    public static final String WX_FAIL = "wx_fail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        boolean handled = false;
        try {
            handled = TrainAppContext.wxapi != null && TrainAppContext.wxapi.handleIntent(intent, this);
        } catch (RuntimeException e) {
            Timber.e(e);
        }
        if (!handled) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        boolean ok = resp.errCode == BaseResp.ErrCode.ERR_OK;
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            String code = resp instanceof SendAuth.Resp ? ((SendAuth.Resp) resp).code : null;
            EventBus.getDefault().post(ok && code != null && !code.isEmpty() ? code : WX_FAIL);
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            EventBus.getDefault().post(ok ? WX_SUCCESS : WX_FAIL);
        } else {
            Timber.d("WeChat response type %d, errCode %d", resp.getType(), resp.errCode);
        }
        finish();
    }
}
