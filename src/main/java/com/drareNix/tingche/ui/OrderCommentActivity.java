/*
 * Dialog-style screen for commenting on one transaction record, which is received through
 * IntentObjectPool. Typing updates a remaining-character counter against a 100-character limit.
 * Send checks the trimmed length, shows a progress dialog and posts the goods ids together with
 * the text. On success the screen closes and broadcasts the record through the facade; otherwise
 * it shows the server's message. The close control simply finishes the screen.
 */
package com.drareNix.tingche.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drareNix.tingche.R;
import com.drareNix.tingche.mode.bean.OrderBean;
import com.drareNix.tingche.okhttp.WebParameters;
import com.drareNix.tingche.okhttp.WebParameters_Version;
import com.drareNix.tingche.okhttp.callback.ResultCallback;
import com.drareNix.tingche.okhttp.request.OkHttpRequest;
import com.drareNix.tingche.utils.GsonUtils;
import com.drareNix.tingche.utils.IntentObjectPool;
import com.drareNix.tingche.utils.MyLogger;
import com.drareNix.tingche.utils.MyToast;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.puremvc.java.patterns.facade.Facade;

/**
 * 订单评论窗口
 */
public class OrderCommentActivity extends Activity
{
	private LinearLayout close;
	private TextView sendBtu;
	private EditText commentContent;
	private TextView commentCount;
	private Dialog dialog;
	/**
	 * Created on first use and reused until closeSubmitDialog nulls it.
	 */
	private Dialog submitDialog; //显示“正在提交中”的dialog
	/**
	 * The counter uses this limit, while sendToServer checks a literal 100, so the two values must
	 * be changed together.
	 */
	private int MaxSize = 100;
	private OrderBean.TransactionRecord record;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_comment);

		// The window takes full width and its content's height.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		initViews();
		initListener();
	}

	private void initViews()
	{
		// The record stays null if the launching intent did not supply one under "record".
		record = (OrderBean.TransactionRecord) IntentObjectPool.getObjectExtra(getIntent(), "record", null);
		close = (LinearLayout)findViewById(R.id.close);
		sendBtu = (TextView)findViewById(R.id.sendBtu);
		commentContent = (EditText)findViewById(R.id.comment_content);
		commentCount = (TextView)findViewById(R.id.comment_count);
	}

	private void initListener()
	{
		close.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		sendBtu.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				sendToServer();
			}
		});

		commentContent.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				// This is an interim value; afterTextChanged runs later and overwrites it with the
				// count based on the full text.
				commentCount.setText("" + (MaxSize - count));
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				commentCount.setText("" + (MaxSize - count));
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// For example, 103 characters give -3, which is shown in red; 100 characters give
				// 0, shown in gray.
				int writableCount = MaxSize - commentContent.getText().toString().length();
				commentCount.setText(""+writableCount);
				if(writableCount < 0)
					commentCount.setTextColor(Color.RED);
				else
					commentCount.setTextColor(Color.GRAY);
			}
		});
	}

	private void sendToServer()
	{
		// Validation uses the trimmed text while the counter counts the raw text. So "   " is
		// rejected here, and 102 characters that include surrounding spaces can still be sent.
		String strContent = commentContent.getText().toString().trim();
		if(strContent.length()>=1 && strContent.length()<=100)
		{
			showSubmitDialog("正在提交...");
			WebParameters webParameters = new WebParameters();
			HashMap<String, String> partem = new HashMap<>();
			partem.put("goodsId", record.getGoodsId());
			partem.put("goodsUnitId", record.getGoodsUnitId());
			partem.put("evaluateContent", strContent);
			webParameters.setModelsParameter(partem);

			new OkHttpRequest.Builder().url(WebParameters_Version.HTTP_HEADER)
					.params(webParameters.getModelsParameter())
					.post(new ResultCallback<String>() {
						@Override
						public void onError(Request request, Exception e) {
							// On a transport error the progress dialog closes and the exception is
							// logged, but no message reaches the user.
							closeSubmitDialog();
							MyLogger.CLog().e(e);
						}

						@Override
						public void onResponse(String response) {
							try {
								closeSubmitDialog();
								// A success code closes the screen. Any other code shows the
								// server's failure message, and the screen stays open for a retry.
								if (GsonUtils.getInstance().parseGetCode(response)) {
									finish();
									// The record is sent with the notification so that listeners
									// can tell which order was commented on.
									Facade.getInstance().sendNotification("com.cb.notification.ORDER_COMMENT_SUCCESS", record);
								} else {
									showToastMessage(GsonUtils.getInstance().parseGetFailureMsg(response));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(String responseData) {
							showToastMessage(responseData);
						}
					});

		}
		else
		{
			showAlertDialog_Tip("内容长度应为1到100个字符","知道了", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		}
	}

	private void showToastMessage(String strContent)
	{
		Toast toast = MyToast.makeTextAndShow(OrderCommentActivity.this, strContent, Toast.LENGTH_SHORT);
		toast.show();
	}

	public void showAlertDialog_Tip(String message,String content,final DialogInterface.OnClickListener okListener){
		// The field is reassigned on each call, so the OK handler below dismisses the dialog from
		// the latest call.
		dialog = new Dialog(this, R.style.Theme_dialog);

		Window window = dialog.getWindow();
		WindowManager.LayoutParams params= null;
		if(window!=null){
			params = window.getAttributes();
		}
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);

		View view = getLayoutInflater().inflate(R.layout.changepass_comm_dialog, null);
		((TextView)view.findViewById(R.id.title)).setText(message);

		((Button)view.findViewById(R.id.ok)).setText(content);
		// OK dismisses the dialog first and then forwards to the caller's listener with 0 as the
		// button index.
		view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (okListener != null) {
					okListener.onClick(dialog, 0);
				}
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}

	public void showSubmitDialog(String msg)
	{
		// If the activity is already finishing, no dialog is shown, and any existing one is closed
		// instead.
		if (isFinishing())
		{
			closeSubmitDialog();
		}
		else
		{

			// The dialog and its loading animation are set up only once; later calls only change
			// the message and show it again.
			if (submitDialog == null)
			{
				submitDialog = new Dialog(this, R.style.CustomProgressDialog);
				submitDialog.setContentView(R.layout.progress_dialog_submit);
				submitDialog.setCancelable(true);
				submitDialog.setCanceledOnTouchOutside(false);
				ImageView notice_icon = (ImageView) submitDialog.getWindow().findViewById(R.id.loadingImageView);
				AnimationDrawable animationDrawable = (AnimationDrawable) notice_icon.getBackground();
				animationDrawable.start();
			}

			TextView notice_msg = (TextView) submitDialog.getWindow().findViewById(R.id.id_tv_loadingmsg);
			notice_msg.setText(msg);
			// The exception from show is caught and printed, so a failed show does not crash the
			// screen.
			try
			{
				submitDialog.show();
			}
			catch (Exception e)
			{
				System.out.println("loading框show方法出错，异常被捕获");
				e.printStackTrace();
			}
		}
	}

	public void closeSubmitDialog()
	{
		if (submitDialog != null)
		{
			try
			{
				submitDialog.dismiss();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				System.err.println("之前的activity被销毁，dialog关闭异常。该报错可以忽略");
			}
			// The field is cleared even if dismiss threw, so the next showSubmitDialog builds a
			// fresh dialog.
			submitDialog = null;
		}
	}
}
