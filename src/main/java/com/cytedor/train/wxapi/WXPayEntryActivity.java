package com.cytedor.train.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.cytedor.train.TrainAppContext;
import com.cytedor.train.questionbank.coursedetail.model.WeiXinPayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * The screen WeChat returns to after a payment (&lt;package&gt;.wxapi.WXPayEntryActivity). Only a
 * payment WeChat reports as done (errCode 0) is passed on, as a WeiXinPayEvent, after which the
 * course screen asks the server again what is bought; a failed or cancelled payment is only
 * told. It unlocks nothing itself.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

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
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                WeiXinPayEvent event = new WeiXinPayEvent();
                event.isPaySuccess = true;
                EventBus.getDefault().post(event);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
