/*
 * Login screen that binds its views, reads navigation flags from the starting Intent, and hands
 * login, verification code, company choice and location work to LoginPresenter. The presenter
 * calls back through the IView methods here. Pressing confirm requests a login and builds a
 * LoginAnimation; on failure, cancelAnimation reverses that animation about one second later. A
 * long press on the account icon switches between normal and operations login mode, which the
 * presenter reads through getNormalLoginStatus. The presenter's input history fills the account
 * dropdown, and a successful registration writes the new phone number back into the account field.
 */
package com.peldeto.g3.module.user.login;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.peldeto.g3.R;
import com.peldeto.g3.animation.LoginAnimation;
import com.peldeto.g3.base.BaseActivity;
import com.peldeto.g3.custom.view.MyEditTextMargin;
import com.peldeto.g3.custom.view.MyGridViewDialog;
import com.peldeto.g3.custom.view.MyTypefaceTextView;
import com.peldeto.g3.globle.LoginStateContainer;
import com.peldeto.g3.module.common.SpCacheUtils;
import com.peldeto.g3.module.user.login.entity.LoginData;
import com.peldeto.g3.ui.FragmentActivity;
import com.peldeto.g3.util.ConvertUtils;
import com.peldeto.g3.util.RxUtils;
import com.peldeto.g3.utils.GlobalUtil;
import com.peldeto.g3.utils.PromptUtil;
import com.peldeto.g3.vo.AuthInfoVO;
import com.peldeto.g3.vo.BaseSpinnerVO;
import com.peldeto.g3.vo.response.ResponseLoginInVO;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 登录
 *
 */
public class LoginActivity extends BaseActivity<LoginContract.IPresenter> implements LoginContract.IView{

	/**
	 * Request code for the registration screen; onActivityResult matches it to read back the
	 * registered phone.
	 */
	private static final int REQUEST_REGISTER = 1;
	@BindView(R.id.etAccount)
	AutoCompleteTextView etAccount;
	@BindView(R.id.etPassword)
	MyEditTextMargin etPassword;
	@BindView(R.id.linearLayoutMiddle)
	LinearLayout linearLayoutMiddle;
	@BindView(R.id.rlInputLayout)
	RelativeLayout rlInputLayout;
	@BindView(R.id.btnConfrim)
	Button btnConfrim;
	@BindView(R.id.relativeLayoutBelow)
	LinearLayout relativeLayoutBelow;
	@BindView(R.id.etNo)
	MyEditTextMargin etNo;
	@BindView(R.id.imgAccount)
	ImageView imgAccount;
	@BindView(R.id.etVerification)
	MyEditTextMargin etVerification;
	@BindView(R.id.tvVerifyCode)
	TextView tvVerifyCode;
	@BindView(R.id.linearLayoutTop)
	RelativeLayout linearLayoutTop;
	@BindView(R.id.btnVerifyCode)
	MyTypefaceTextView btnVerifyCode;
	@BindView(R.id.ivBack)
	ImageView ivBack;
	@BindView(R.id.loginLine1)
	View loginLine1;
	@BindView(R.id.tvAutoLoginHint)
	MyTypefaceTextView tvAutoLoginHint;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.cbAutoLogin)
	CheckBox cbAutoLogin;
	@BindView(R.id.btnForgetPsw)
	Button btnForgetPsw;
	@BindView(R.id.btnComRegister)
	Button btnComRegister;
	@BindView(R.id.layoutAutoLogin)
	LinearLayout layoutAutoLogin;
	@BindView(R.id.layoutOperation)
	LinearLayout layoutOperation;
	@BindView(R.id.layoutImgAccount)
	LinearLayout layoutImgAccount;
	private View progress;
	private CharSequence[] charSequences= {"开发环境","测试环境"};
	private LoginContract.IPresenter presenter;
	private PromptUtil mPrompUtil;
	/**
	 * true means normal login and false means operations mode; both are set from the long-press
	 * dialog and read by the presenter through getNormalLoginStatus.
	 */
	private boolean mNormalLogin=true;

	@Override
	protected LoginContract.IPresenter initPresenter() {
		// Also kept in a field so the listeners and callbacks in this class can call the presenter
		// directly.
		presenter=new LoginPresenter(this);
		return presenter;
	}



	@Override
	protected void beforeInit() {
		mPrompUtil=PromptUtil.getInstance();
		Intent intent=this.getIntent();
		if(intent!=null){
			// Each flag keeps its false default when the Intent lacks the extra; the presenter
			// reads them through getInHome and getInDetails.
			if(intent.hasExtra("alreadyInHome")){
				alreadyInHome=intent.getBooleanExtra("alreadyInHome",false);
			}
			if(intent.hasExtra("alreadyInDetail")){
				alreadyInDetail=intent.getBooleanExtra("alreadyInDetail",false);
			}
		}
		presenter.setLocationListener(false);
	}

	private boolean alreadyInHome;
	private boolean alreadyInDetail;

	@Override
	protected void initView() {
		progress = findViewById(R.id.layout_progress);
		// initListener and showCompanyDialog both dereference dialog, so it is created here before
		// either can use it.
		initGridDialog();
		List<String> data=presenter.initInputHistory();
		// The adapter is built over the presenter's history list; saveInputHistory later replaces
		// its entries.
		historyAdapter=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, data);
		etAccount.setAdapter(historyAdapter);
		// Prefills the account with the first history entry; an empty history leaves the field
		// blank.
		if(data.size()>0){
			etAccount.setText(data.get(0));
		}
		// The checkbox starts from the saved auto-login preference.
		cbAutoLogin.setChecked(SpCacheUtils.getAutoLogin());
	}

	@Override
	protected void initData() {
		// Fixed test credentials are typed in only when GlobalUtil.DEBUG is true.
		if(GlobalUtil.DEBUG){
			etAccount.setText("13800000000");
			etPassword.getEditText().setText("123456");
		}
	}

	@Override
	protected void initListener() {
		// The cast relies on the dialog holding the BaseSpinnerVO items built in
		// showCompanyDialog; the presenter receives false plus the chosen company.
		dialog.setOnSelectListener((position, vo) -> {
			presenter.selectCompany(false,(BaseSpinnerVO)vo);
		});

		// Operations mode forces auto-login on and saves that choice, then shows the operation
		// layout. Normal mode clears the temporary company code and brings back the auto-login
		// layout. Returning true consumes the long press.
		layoutImgAccount.setOnLongClickListener(v -> {
			mPrompUtil.showDialog(getContext(),"请选择登录模式","运维","普通",v1 -> {
				//运维登录
				mPrompUtil.closeDialog();
				mNormalLogin=false;
				imgAccount.setBackgroundResource(R.drawable.login_operate_img);
				layoutAutoLogin.setVisibility(View.GONE);
				layoutOperation.setVisibility(View.VISIBLE);
				SpCacheUtils.setAutoLogin(true);
				cbAutoLogin.setChecked(true);
			},v1 -> {
				//普通登录
				mPrompUtil.closeDialog();
				mNormalLogin=true;
				SpCacheUtils.setTempCompanyCode("");
				SpCacheUtils.setTempCompanyCode("");
				imgAccount.setBackgroundResource(R.drawable.login_user_img);
				layoutAutoLogin.setVisibility(View.VISIBLE);
				layoutOperation.setVisibility(View.GONE);
			});
			return true;
		});

		// A long press on the title is consumed and does nothing.
		tvTitle.setOnLongClickListener(v -> {
			return true;
		});

		// The activity itself is the listener; onClickView switches on these same view ids.
		ivBack.setOnClickListener(this);
		btnVerifyCode.setOnClickListener(this);
		btnConfrim.setOnClickListener(this);
		tvAutoLoginHint.setOnClickListener(this);

		btnComRegister.setOnClickListener(this);
		btnForgetPsw.setOnClickListener(this);
	}

	/**
	 * Index 0 of the choice dialog switches offline mode off and index 1 switches it on; any other
	 * index is ignored.
	 */
	private void onOfflineChoice(DialogInterface dlg,int index) {
		switch (index) {
			case 0:
				presenter.setOffLine(false);
				break;
			case 1:
				presenter.setOffLine(true);
				break;
		}
	}



	@Override
	protected void onClickView(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.ivBack:
				finish();
				break;
			case R.id.btnVerifyCode:
				// Hides the keyboard, then passes the number, account, password and entered code
				// to the presenter.
				hideSoftInput(etAccount);
				presenter.onVerifyCode(getNom(),etAccount.getText().toString(),etPassword.getInputValue(),etVerification.getInputValue());
				break;
			case R.id.btnConfrim:
				// Requests the login, then builds the LoginAnimation that cancelAnimation later
				// recovers if the login fails.
				presenter.login(etAccount.getText().toString(), etPassword.getInputValue());
				startLoginAnimation();
				break;
			case R.id.btnForgetPsw:
				// Opens the forgot-password screen with the typed account as the "mobile" extra
				// and action 513.
				intent = new Intent(this, FragmentActivity.class);
				intent.putExtra("mobile", etAccount.getText().toString());
				intent.putExtra("action", 513);
				startActivity(intent);
				break;
			case R.id.btnComRegister:
				// Started for a result so onActivityResult can copy the registered phone into the
				// account field.
				intent = new Intent(this, FragmentActivity.class);
				intent.putExtra("action", 1402);
				startActivityForResult(intent, REQUEST_REGISTER);
				break;
			case R.id.tvAutoLoginHint:
				// Tapping the hint text toggles the checkbox as well.
				cbAutoLogin.setChecked(!cbAutoLogin.isChecked());
				break;
		}
	}

	@Override
	public boolean getNormalLoginStatus() {
		return mNormalLogin;
	}

	/**
	 * Only stored here for the presenter, which sets it and reads it back.
	 */
	private boolean checkAddress4Shop=false;

	@Override
	public void setCheckAddress4Shop(boolean checkAddress4Shop) {
		this.checkAddress4Shop=checkAddress4Shop;
	}

	@Override
	public boolean getCheckAddress4Shop() {
		return checkAddress4Shop;
	}

	@Override
	public String getNom() {
		return etNo.getInputValue();
	}
	@Override
	public String getVerifyCode() {
		return etVerification.getInputValue();
	}

	@Override
	public void selectIsSuperAdmin() {
		PromptUtil instance=PromptUtil.getInstance();
		// "Yes" passes 1 and "No" passes 2 to loginBySuperAdmin, with the current account and
		// password; each choice closes the dialog first.
		instance.showDialog(this,"是否以超级权限登入？","是","否",view -> {
			instance.closeDialog();
			presenter.loginBySuperAdmin(etAccount.getText().toString(), etPassword.getInputValue(),1);
		},view -> {
			instance.closeDialog();
			presenter.loginBySuperAdmin(etAccount.getText().toString(), etPassword.getInputValue(),2);
		});

	}

	private ResponseLoginInVO mResponseLoginInVO;
	private AMapLocation locationData;
	private LoginAnimation loginAnimation;
	private Disposable disposable;

	@Override
	public void loginSuccess(AuthInfoVO authInfoVO) {
		// Only the configs part is kept; it stays null until a login succeeds, and the presenter
		// reads it through getLoginInVo.
		mResponseLoginInVO=authInfoVO.getConfigs();
	}

	@Override
	public void loginError(String message) {
		// The home flag is cleared both in the field and in the Intent, so getInHome and any later
		// read of the Intent extra both see false.
		alreadyInHome=false;
		getIntent().putExtra("alreadyInHome",false);
		showToast(message);
		cancelAnimation();
	}

	@Override
	public AMapLocation getLocationData() {
		return locationData;
	}

	@Override
	public void showCompanyDialog(List<LoginData.DataBean.CompaniesBean> companies) {
		List<BaseSpinnerVO> listCompanies=new ArrayList<>();
		for(LoginData.DataBean.CompaniesBean company:companies){
			// Each company becomes a BaseSpinnerVO built from 0, its name, its domain and its id
			// as a string; selectCompany later receives one of these.
			listCompanies.add(new BaseSpinnerVO(0,company.getName(),company.getDomain(),company.getId()+""));
		}
		dialog.setdata(listCompanies);
		dialog.show();
	}

	/**
	 * Emits a single tick on the main thread after a 1000 ms initial delay. For example, a failure
	 * at t=0 makes the input panel come back at about t=1 s.
	 */
	@Override
	public void cancelAnimation() {
		// 登录不成功，让动画切换回登录面板
		disposable = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS).take(1)
				.compose(RxUtils.bindToLifecycle(this))
				.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(t -> {
					// loginAnimation is null if startLoginAnimation never ran, and then nothing is
					// recovered.
					if (loginAnimation != null) {
						loginAnimation.recoveryAnimation();
					}
					// take(1) ends each interval after its first tick; the lifecycle binding
					// also ends it when the activity goes.
					disposable.dispose();
				});
	}

	@Override
	public void saveInputHistory(List<String> data) {
		// Replaces all dropdown entries with data and refreshes the list.
		historyAdapter.clear();
		historyAdapter.addAll(data);
		historyAdapter.notifyDataSetChanged();
	}

	@Override
	public void addNotification(String code) {
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), 0);
		Notification.Builder builder = new Notification.Builder(this);
		builder.setSmallIcon(R.drawable.flag_mesage_notifaction);
		// The ticker, the content text and the title all carry the received code.
		builder.setTicker("赶享短信验证码为" + code);
		// 震动（需要VIBRATE
		builder.setDefaults(Notification.DEFAULT_ALL);
		builder.setAutoCancel(true);
		builder.setContentText(("你的验证码为" + code));
		builder.setContentTitle("赶享短信验证");
		builder.setContentIntent(pendingIntent);
		Notification notification = null;
		// build() is used from API 16 on; older versions fall back to getNotification().
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			notification = builder.build();
		} else {
			notification = builder.getNotification();
		}
		if (notificationManager != null) {
			// The fixed id 110 means each new code notification replaces the previous one.
			notificationManager.notify(110, notification);
		}
		// The code is also typed straight into the verification field.
		etVerification.getEditText().setText(code);
	}

	@Override
	public void startTimer(String format) {
		// Swaps the send button for a countdown text showing format; stopTimer reverses the swap.
		btnVerifyCode.setVisibility(View.GONE);
		tvVerifyCode.setVisibility(View.VISIBLE);
		tvVerifyCode.setText(format);
	}

	@Override
	public void stopTimer() {
		btnVerifyCode.setVisibility(View.VISIBLE);
		tvVerifyCode.setVisibility(View.GONE);
	}

	@Override
	public void setAccount(String name) {
		etAccount.setText(name);
	}

	@Override
	public void setPassword(String pwd) {
		etPassword.getEditText().setText(pwd);
	}

	@Override
	public boolean getAutoLoginChecked() {
		return cbAutoLogin.isChecked();
	}

	@Override
	public boolean getInHome() {
		return alreadyInHome;
	}

	@Override
	public boolean getInDetails() {
		return alreadyInDetail;
	}

	@Override
	public ResponseLoginInVO getLoginInVo() {
		return mResponseLoginInVO;
	}

	@Override
	public void noCompanyOrOpenHome() {
		// With no company, shows a message and reverses the login animation.
		showMsgDialog("当前无企业");
		cancelAnimation();
	}

	@Override
	public void setLocationData(AMapLocation locationData) {
		this.locationData=locationData;
	}

	@Override
	public void inErrorArea() {
		// Being outside the allowed area clears the SSO and auth info and pushes a logged-out
		// state.
		mPrompUtil.showPrompts(this,"你已经超出门店设置的使用范围,不能登陆");
		SpCacheUtils.setSsoInfo(null);
		LoginStateContainer.pushState(false);
		SpCacheUtils.setAuthInfo(null);
	}

	@Override
	public void inErrorWifi() {
		// Both choices clear the SSO and auth info and push a logged-out state; only "设置" also
		// opens the system Wi-Fi settings.
		mPrompUtil.showDialog(this,"由于您当前wifi和电子围栏设置的wifi不同,无法登录,请前往设置","设置",view -> {
			mPrompUtil.closeDialog();
			SpCacheUtils.setSsoInfo(null);
			LoginStateContainer.pushState(false);
			SpCacheUtils.setAuthInfo(null);
			startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
		},view -> {
			mPrompUtil.closeDialog();
			LoginStateContainer.pushState(false);
			SpCacheUtils.setSsoInfo(null);
			LoginStateContainer.pushState(false);
			SpCacheUtils.setAuthInfo(null);
		});
	}

	/**
	 * Single-column company picker that can be cancelled and has no cancel button; filled and
	 * shown by showCompanyDialog.
	 */
	private MyGridViewDialog dialog;
	private ArrayAdapter<String> historyAdapter;

	private void initGridDialog() {
		dialog = new MyGridViewDialog(this);
		dialog.setTitle("请选择企业");
		dialog.setCancelable(true);
		dialog.hideCancelBtn();
		dialog.setNumColumns(1);
		dialog.setExtraHeight();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only on a successful registration result that carries data and a non-empty phone;
		// the cursor is then moved to the end of that text.
		if (requestCode == REQUEST_REGISTER && resultCode == Activity.RESULT_OK && data != null) {
			String phone = data.getStringExtra("phone");
			if (!TextUtils.isEmpty(phone)) {
				etAccount.setText(phone);
				etAccount.setSelection(phone.length());
			}
		}
	}

	private void startLoginAnimation(){
		// 100 dp converted to pixels and passed in as the animation's translationY offset.
		float translationY = ConvertUtils.dpToPx(this, 100);
		loginAnimation = new LoginAnimation(translationY,rlInputLayout,progress){
			@Override
			public void showOrHideInput(int visibility) {
				linearLayoutTop.setVisibility(visibility);
				linearLayoutMiddle.setVisibility(visibility);
				btnConfrim.setVisibility(visibility);
			}
		};
	}

}
