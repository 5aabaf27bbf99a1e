/*
 * Shows purchasable coin packages in a two-column grid and routes the chosen one into payment.
 * onCreateView builds the views and starts loadCoinList, whose background response fills coins and
 * refreshes the adapter on the UI thread. Tapping an item stores its position in selectedIndex.
 * The pay button calls checkPayLimit, which asks the server whether to warn first. The answer
 * either shows the tip through tipHelper, whose callback leads on, or goes straight to
 * showPayDialog, which loads the selected package into the payment dialog and closes this one.
 */
package com.obdanix.date.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ThreadUtils
import com.obdanix.date.R
import com.obdanix.date.model.entity.PriceBean
import com.obdanix.date.ui.adapter.ZimCoinsListAdapter
import com.obdanix.date.ui.dialog.chat.ZimChargePayDialog
import com.obdanix.date.ui.entity.chargeTipsBean
import com.obdanix.date.utils.ActivityUtils
import com.obdanix.date.utils.ApiClient
import com.obdanix.date.utils.HttpCallback
import com.obdanix.date.utils.HttpClient
import com.obdanix.date.utils.JsonUtils
import com.obdanix.date.utils.SpUtils
import com.obdanix.date.utils.ViewClickUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Response
import java.io.IOException

/**
 * 充值
 */
class ChargeCoinDialog : DialogFragment() {
    /**
     * Created in onCreateView; later methods dereference it with !!, so they must only run after
     * the view exists.
     */
    private var coinsAdapter: ZimCoinsListAdapter? = null
    /**
     * Null until the first successful list response; written on OkHttp's thread and read on the UI
     * thread by refreshCoinList and showPayDialog.
     */
    private var coins: List<PriceBean.Coin>? = null
    /**
     * Position in coins of the chosen package; it starts at 0, so the first package is used if the
     * user never taps an item.
     */
    private var selectedIndex: Int = 0
    private var placeHolderView: View? = null//占位

    /**
     * Built once on first use and reused afterwards, with update() carrying the current selection
     * each time.
     */
    private var payDialog: ZimChargePayDialog? = null
    private var tipHelper: ChargeTipHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.couponDialog)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_recharge_coin, null)
        val mRoot = view.findViewById<ConstraintLayout>(R.id.parent)
        mRoot.background.alpha = 63
        val mTv2 = view.findViewById<TextView>(R.id.tv2)
        val recycleView = view.findViewById<RecyclerView>(R.id.recycler_coinList)
        val mTvPay = view.findViewById<TextView>(R.id.tv_pay)
        placeHolderView = view.findViewById(R.id.placeHolderView)
        val mIvClose = view.findViewById<ImageView>(R.id.ivClose)
        val gridLayoutManager = GridLayoutManager(context, 2)
        recycleView.layoutManager = gridLayoutManager

        coinsAdapter = ZimCoinsListAdapter(context)
        recycleView.adapter = coinsAdapter
        // Tapping the area outside the content closes both this dialog and any payment dialog
        // already created.
        ViewClickUtils.setOnClickListener(placeHolderView) {
            dismissPayDialog()
            this.dismiss()
        }
        tipHelper = ChargeTipHelper(activity)
        // The stored value is divided by 10 with integer division, so 125 shows as 12; a missing
        // value shows 0.
        mTv2.text = "钻石余额    ${SpUtils.getInt(context, "coin", 0) / 10}"

        ViewClickUtils.setOnClickListener(mTvPay) {
            checkPayLimit()
        }
        coinsAdapter!!.setItemClickListener {
            selectedIndex = it
            coinsAdapter!!.setSelectedPosition(it)
        }
        ViewClickUtils.setOnClickListener(mIvClose) {
            dismiss()
        }
        loadCoinList()
        return view
    }

    private fun checkPayLimit() {
        HttpClient.getInstance().post("http://api.example/chatserver/charge/warning/" + ActivityUtils.getUserId(context), HashMap(), object : HttpCallback {
            override fun onSuccess(res: String) {
                // Only a non-empty JSON body is parsed; a missing or non-zero code returns here
                // without opening anything.
                if (res.isNotEmpty() && JsonUtils.isJson(res)) {
                    Log.d("dev", "getPaylimit")
                    val jsonObj = JSON.parseObject(res)
                    val code = jsonObj.getInteger("code")

                    if (code == null || code.toInt() != 0) {
                        return
                    }

                    val tipsBean = JSON.parseObject(jsonObj.getString("data"), chargeTipsBean::class.java)

                    // The HTTP callback may run off the main thread, so the dialog and tip work is
                    // posted to the UI thread.
                    ThreadUtils.runOnUiThread {
                        handlePayLimit(tipsBean)
                    }
                }

            }

            // A failed request skips the warning and goes straight to payment.
            override fun onFailure(msg: String) {
                Log.e("exception", msg)
                showPayDialog()
            }

        })
        // The callback is set again on every pay tap and is the tip's route onward to payment.
        tipHelper?.setCallback {
            showPayDialog()
        }
    }

    private fun handlePayLimit(chargeTipsBean: chargeTipsBean) {
        // When the flag is set, the server message is shown in the tip and payment waits for the
        // tip's callback; otherwise payment opens at once.
        if (chargeTipsBean.isFlag) {
            //弹窗提示
            tipHelper?.show()
            tipHelper?.setMessage("" + chargeTipsBean.msg)
        } else {
            showPayDialog()
        }
    }

    private fun showPayDialog() {
        if (payDialog == null) {
            // Uses the selected package's coin amount, or 0 when the list has not loaded yet.
            payDialog = ZimChargePayDialog(context as Activity?, coins?.get(selectedIndex)?.coin
                    ?: 0, coins?.get(selectedIndex)?.money.toString())
        }
        // Needed because the constructor captured whichever package was selected when the dialog
        // was first built.
        payDialog?.update(coins?.get(selectedIndex)?.coin
                ?: 0, coins?.get(selectedIndex)?.money.toString())
        // This dialog closes once the payment dialog has been given the selected package.
        dismiss()
    }

    fun dismissPayDialog() {
        payDialog?.dismiss()
    }

    private fun loadCoinList() {
        val mBuild = FormBody.Builder()
        mBuild.add("packName", "wenzi")
        // packName goes both in the form body and in the query string.
        ApiClient.newCall(mBuild, "/api/coin/control/get", "?packName=wenzi").enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onResponse(call: Call, response: Response) {
                // Runs on OkHttp's background thread, and the body can be read only once.
                val res = response.body!!.string()
                Log.e("数据打印", "res:" + res)
                if (res != null && res.length > 0) {
                    if (JsonUtils.isJson(res)) {
                        val jsonObject = JSON.parseObject(res)
                        // The list is replaced only when a data field is present; otherwise the
                        // grid keeps its previous contents.
                        if (jsonObject.getString("data") != null) {
                            val priceBean = JSON.parseObject(jsonObject.getString("data"), PriceBean::class.java)
                            coins = priceBean.coins
                            val size = coins?.size
                            // the dialog may already be detached when the response arrives
                            (context as? Activity)?.runOnUiThread {
                                refreshCoinList()
                            }
                        }
                    }
                }


            }
        })
    }

    private fun refreshCoinList() {
        coinsAdapter!!.setCoins(coins)
        coinsAdapter!!.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            // The dialog window is stretched to match its parent in both directions when it
            // starts.
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
