/*
 * Holds the state behind a recharge screen, namely the selected recharge option and the page of
 * order history, and turns each server call into an Observable delivered on the Android main
 * thread. History paging works through page: refresh sets it to 1 and loadMore advances it, and
 * both then call the private history request. setCurrentSelectedRecharge must be called before
 * createOrder or pay, because both read the selected recharge.
 */
package com.learning.android.data.model;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.learning.android.bean.OrderInfo;
import com.learning.android.bean.OrderInfoPage;
import com.learning.android.bean.PayResult;
import com.learning.android.bean.Recharge;
import com.learning.android.bean.parser.RechargeListParser;
import com.learning.android.data.execption.PayException;
import com.subcontracting.core.a.e.a_2;
import com.subcontracting.core.b.l;
import com.tiny.volley.core.request.c;
import com.tiny.volley.core.request.e;
import com.tiny.volley.core.response.b_2;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class RechargeModel {

    /**
     * Null until setCurrentSelectedRecharge is called; createOrder sends its id, and a successful
     * pay emits it.
     */
    private Recharge mCurrentSelectedRecharge;
    /**
     * The page number sent with each history request starts at 1.
     */
    private int page = 1;
    private int pageSize = 20;

    public RechargeModel() {

    }

    /**
     * 获取充值历史列表
     *
     * @return 历史消费列表
     */
    private Observable<List<OrderInfo>> getRechargeHistory() {
        c<OrderInfoPage> request = e.a(OrderInfoPage.class)
                .a(1)
                .a("http://api.learning.example/api/v1/pay/history")
                .a("token", l.a("token"))
                .a("page", page)
                .a("pagesize", pageSize)
                .b();
        // Null responses and responses whose d field is null are filtered out, so the stream
        // completes without emitting rather than passing null on. The page object is then
        // unwrapped to its list of orders.
        return a_2.a.a(request)
                .filter(r -> (r != null && r.d != null))
                .map(b_2::b)
                .map(OrderInfoPage::getList)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取充值列表，即哪些按钮可供用户充值
     *
     * @return 充值参数列表
     */
    public Observable<List<Recharge>> getRechargeList() {
        c<List<Recharge>> request = e.a()
                .a(1)
                .a(new RechargeListParser())
                .a("http://api.learning.example/api/v1/pay/ratio")
                .a("token", l.a("token"))
                .a("platform", "android")
                .b();
        return a_2.a.a(request)
                .filter(r -> (r != null && r.d != null))
                .map(b_2::b)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 生成订单
     *
     * @return 订单实体类
     */
    public Observable<OrderInfo> createOrder() {
        // If no recharge has been selected, this throws NullPointerException while the request is
        // being built.
        c<OrderInfo> request = e.a(OrderInfo.class)
                .a(1)
                .a("http://api.learning.example/api/v1/pay/generate")
                .a("token", l.a("token"))
                .a("pid", mCurrentSelectedRecharge.getId())
                .b();
        return a_2.a.a(request)
                .filter(r -> (r != null && r.d != null))
                .map(b_2::b)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 加载更多充值历史列表
     *
     * @return 充值历史列表
     */
    public Observable<List<OrderInfo>> loadMore() {
        // The page is advanced before the request, so the first loadMore after refresh fetches
        // page 2. The page stays advanced even if that request fails.
        page++;
        return getRechargeHistory();
    }

    /**
     * 支付宝支付
     */
    public Observable<Recharge> pay(String orderDetail, final Activity activity) {
        // payV2 blocks until the Alipay flow ends, so the work is subscribed on the io scheduler
        // and observed on the main thread.
        return Observable.<Recharge>create(subscriber -> {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(orderDetail, true);
            PayResult payResult = new PayResult(result);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // Emits the selection as it stands at payment time.
                subscriber.onNext(mCurrentSelectedRecharge);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new PayException("支付异常"));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 重置历史列表
     *
     * @return 历史列表
     */
    public Observable<List<OrderInfo>> refresh(Action0 doOnRefresh) {
        page = 1;
        // doOnRefresh runs for each emitted list, just before subscribers get it. It is skipped
        // when the response is filtered out.
        return this.getRechargeHistory()
                .doOnNext(o -> doOnRefresh.call());
    }

    /**
     * 设置当前已选中的条目
     *
     * @param recharge 当前选中的条目
     */
    public void setCurrentSelectedRecharge(Recharge recharge) {
        mCurrentSelectedRecharge = recharge;
    }
}
