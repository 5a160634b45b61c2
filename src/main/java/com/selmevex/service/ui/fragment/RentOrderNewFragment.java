/*
 * Shows orders in a pull-to-refresh list, ten per request, filtered by two state strings passed to
 * the constructor and kept in the arguments bundle. onResume calls lazyLoad, which waits until the
 * view is prepared and visible and opens login instead when no token is stored. getData requests a
 * page, and setRefreshList appends the rows, advances pageIndex and sets the end flag that stops
 * further pull-up requests. The adapter calls back for phone calls and for out-storage, in-storage
 * and pallet-receive actions, and each request is tagged so onDestroyView can cancel it.
 */
package com.selmevex.service.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.selmevex.service.R;
import com.selmevex.service.base.BaseFragment;
import com.selmevex.service.callback.DialogCallback;
import com.selmevex.service.model.OrderListModel;
import com.selmevex.service.model.OrderObjectModel;
import com.selmevex.service.model.OutBoundDetailsModel;
import com.selmevex.service.model.common.LzyResponse;
import com.selmevex.service.storage.PreferenceCache;
import com.selmevex.service.ui.activity.ReceiveTpActivity;
import com.selmevex.service.ui.adapter.OrderListNewAdapter;
import com.selmevex.service.utils.AppUtils;
import com.selmevex.service.utils.LogUtil;
import com.selmevex.service.utils.NetUtil;
import com.selmevex.service.utils.ShowToast;
import com.selmevex.service.utils.StringUtil;
import com.selmevex.service.utils.StringUtils;
import com.selmevex.service.utils.UrlTools;
import com.selmevex.service.widget.PromptHintCancel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * <p>文件描述：订单选项卡 </p>
 */
@SuppressLint("ValidFragment")
public class RentOrderNewFragment extends BaseFragment implements AdapterView.OnItemClickListener, OrderListNewAdapter.OnClickBtItem {

	@BindView(R.id.im_no_date)
	LinearLayout mImNoDate;

	@BindView(R.id.lv_list)
	PullToRefreshListView mLvList;

	private OrderListNewAdapter mAdapter;
	private List<OrderListModel> mOrderListModels = new ArrayList<>();
	/**
	 * fFlagFrom is sent as the "state" parameter and flagFrom as "stateO"; both are also handed to
	 * the adapter.
	 */
	private String fFlagFrom = "";
	private String flagFrom = "";
	private final String URL_TYPE = "url";
	private final String POST_TYPE = "post";
	/**
	 * Set once a response brings fewer than 10 rows; while it is set, a pull-up returns at once
	 * without a request. It is cleared only when a response has a full 10 rows.
	 */
	private boolean end = false;
	/**
	 * Taken from each order-list response and passed to the adapter; it is null until the first
	 * response arrives.
	 */
	private String branchId;
	/**
	 * Counts the pages loaded so far and is sent as "start" on pull-up; after a pull-down load it
	 * is 1.
	 */
	private int pageIndex = 0;//分页

	public RentOrderNewFragment() {
	}

	/**
	 * Both flags are kept as arguments too, for a page the system re-creates.
	 */
	public RentOrderNewFragment(String fFlagFrom, String flag) {
		flagFrom = flag;
		this.fFlagFrom = fFlagFrom;
		Bundle args = new Bundle();
		args.putString("fFlagFrom", fFlagFrom);
		args.putString("flagFrom", flag);
		setArguments(args);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Re-reads both flags from the arguments, which is where they come from when the page is
		// re-created.
		fFlagFrom = getArguments().getString("fFlagFrom");
		flagFrom = getArguments().getString("flagFrom");
	}

	/**
	 * fragment的根布局
	 */
	private View rootView;
	/**
	 * Set in onActivityCreated; until then lazyLoad returns without loading.
	 */
	private boolean isPrepared;

	private boolean mHasLoadedOnce;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		isPrepared = true;
	}

	@Override
	protected int bindView() {
		return R.layout.activity_common_listview;
	}

	@Override
	protected void initView() {
		mLvList.getRefreshableView().setOnItemClickListener(this);

	}

	@Override
	protected void initData() {
		initPullToRefresh();
	}

	/**
	 * 延迟加载：界面已准备好且可见时才加载数据
	 */
	@Override
	protected void lazyLoad() {
		if (!isPrepared || !isVisible) {
			return;
		}
		// With no stored token, the login screen is opened with the tag "order_fragment" and the
		// host activity is finished.
		if (StringUtil.isEmpty(PreferenceCache.getToken())) { // 如果是未登录状态则跳转到到登录界面
			AppUtils.intentLogin(getActivity(), "order_fragment");
			getActivity().finish();
		} else {
			getData(true, true, fFlagFrom, flagFrom);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume reloads the first page through lazyLoad as a pull-down request.
		lazyLoad();
	}

	/**
	 * 下拉刷新组件
	 */
	public void initPullToRefresh() {

		// BOTH enables pull-down, which reloads from page 0, and pull-up, which fetches the next
		// page.
		mLvList.setMode(PullToRefreshBase.Mode.BOTH);
		mLvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The rows are cleared before the request is sent, so a failed reload leaves the
				// list empty.
				pageIndex = 0;
				if (mOrderListModels != null) {
					mOrderListModels.clear();
					mAdapter.removeAll();
					mAdapter.notifyDataSetChanged();
					LogUtil.d("清除成功!!");
				}
				getData(false, true, fFlagFrom, flagFrom);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				getData(false, false, fFlagFrom, flagFrom);
			}
		});

		// The adapter is built over mOrderListModels. branchId is still null here unless a
		// response has already arrived; later values reach the adapter through updata.
		mOrderListModels = new ArrayList<>();
		mAdapter = new OrderListNewAdapter(getActivity(), mOrderListModels, flagFrom, rootView, this, fFlagFrom, branchId);
		mAdapter.OnClickBtItem(this);
		mLvList.setAdapter(mAdapter);
	}

	/**
	 * 获取订单数据 全部 待订单信息 已完成订单 已取消订单
	 */
	public void getData(boolean first, final boolean isPullDown, String F_orderType, String orderType) {
		// With no network, the spinner is stopped and a toast is shown; no request is made, and
		// end and pageIndex keep their values.
		if (NetUtil.getNetWorkState(getActivity()) == NetUtil.NETWORK_NONE) {
			if (mLvList != null && mLvList.isRefreshing()) {
				mLvList.onRefreshComplete();
			}

			ShowToast.toastTime(getActivity(), getActivity().getResources().getString(R.string.net_error), 3);
		} else {
			// Pull-down always asks from start "0". Pull-up sends pageIndex instead: after one
			// loaded page it sends start "1" with length "10".
			String firstIdx = "0";
			String maxCount = String.valueOf(10);
			if (!isPullDown && end) { // 上拉加载且数据加载完了
				// An empty list passed through setRefreshList keeps end set, adds no rows and
				// stops the spinner.
				setRefreshList(isPullDown, new ArrayList<>());
				return;
			} else if (!isPullDown) { //上拉加载
				firstIdx = String.valueOf(pageIndex);
			}
			LogUtil.d("token : " + PreferenceCache.getToken());
			// Tagged with this fragment, so cancelTag in onDestroyView drops the call if the view
			// goes away first.
			OkGo.get(UrlTools.getInterfaceUrl(UrlTools.GET_ORDER_LIST)).tag(this).params("token", PreferenceCache.getToken()).params("state", F_orderType).params("stateO", orderType).params("start", firstIdx).params("length", maxCount)
					.execute(new DialogCallback<LzyResponse<OrderObjectModel>>(getActivity(), "加载中..") {
				@Override
				public void onSuccess(LzyResponse<OrderObjectModel> responseData, Call call, Response response) {
					if (mLvList != null && mLvList.isRefreshing()) {
						mLvList.onRefreshComplete();
					}
					// A null response changes nothing. Otherwise branchId is refreshed before
					// setRefreshList, so the adapter receives the new value together with the
					// rows.
					if (responseData != null) {
						branchId = responseData.bean.getBranchId();
						setRefreshList(isPullDown, responseData.bean.getOrderBatchList());
					}
				}

				@Override
				public void onError(Call call, Response response, Exception e) {
					super.onError(call, response, e);
					if (mLvList != null && mLvList.isRefreshing()) {
						mLvList.onRefreshComplete();
					}
					ShowToast.tCustom(getActivity(), StringUtils.NullToStr(e.getMessage()));
				}
			});
		}

	}

	/**
	 * 设置刷新list
	 */
	private void setRefreshList(boolean isPullDown, List<OrderListModel> result) {
		// Fewer than 10 rows means no further page. For example, 7 rows set end and switch the
		// pull-up labels to the no-more-data text, while exactly 10 keep pull-up active.
		if (result.size() < 10) {
			end = true;
			// Only an empty pull-down result shows the no-data panel; an empty pull-up leaves the
			// rows already shown.
			if (isPullDown && result.size() == 0) {
				View nodateView = bindedView.findViewById(R.id.im_no_date);
				ImageView imageView = (ImageView) nodateView.findViewById(R.id.im_icon_no_date);
				imageView.setBackground(getActivity().getResources().getDrawable(R.mipmap.icon_no_data));
				TextView tv_img_no_title = (TextView) nodateView.findViewById(R.id.tv_hide_massage_title);
				tv_img_no_title.setText("您还没有相关订单");
				mLvList.setEmptyView(nodateView);

			}

			mLvList.setPullLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
			mLvList.setReleaseLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
			mLvList.setRefreshingLabel("没有更多数据", PullToRefreshBase.Mode.PULL_FROM_END);
		} else {
			end = false;
			mLvList.setPullLabel("上拉刷新", PullToRefreshBase.Mode.PULL_FROM_END);
			mLvList.setReleaseLabel("放开以刷新", PullToRefreshBase.Mode.PULL_FROM_END);
			mLvList.setRefreshingLabel("正在载入", PullToRefreshBase.Mode.PULL_FROM_END);

		}
		// A pull-down result restarts paging and clears the adapter, so after the increment below
		// pageIndex is 1.
		if (isPullDown) {
			pageIndex = 0;
			mAdapter.removeAll();
		}
		pageIndex++;

		// Rows are appended to mOrderListModels; that list is emptied only in the pull-down
		// listener, before its request.
		for (int i = 0; i < result.size(); i++) {
			mOrderListModels.add(result.get(i));
		}

		// updata passes the whole list and the current branchId to the adapter before it redraws.
		mAdapter.updata(mOrderListModels, branchId);
		mAdapter.notifyDataSetChanged();
		mLvList.onRefreshComplete();

	}


	/*****************lister begin*******************/
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//订单列表的单条item都无点击事件

	}

	/**
	 * 租赁订单出库(普通托盘出库)
	 */
	private void rentOrderDelivery(final int position, String orderId, String orderNum, String orderBatchId) {
		if (NetUtil.getNetWorkState(getActivity()) == NetUtil.NETWORK_NONE) {
			ShowToast.toastTime(getActivity(), getActivity().getResources().getString(R.string.net_error), 3);
		} else {
			// modelId and quantity are sent empty. position must index the same row in
			// mOrderListModels that the adapter showed, because the success callback edits that
			// row.
			OkGo.post(UrlTools.getInterfaceUrl(UrlTools.RENT_ORDER_OUT_STORAGE)).tag(this).params("token", PreferenceCache.getToken()).params("orderId", orderId).params("orderNum", orderNum).params("orderBatchId", orderBatchId).params("modelId", "").params("quantity", "")
					.execute(new DialogCallback<LzyResponse<String>>(getActivity(), "提交中") {
				@Override
				public void onSuccess(LzyResponse<String> responseData, Call call, Response response) {
					ShowToast.toastTime(getActivity(), responseData.message, 3);
					// On success the row at position is marked with state "5" locally; the list is
					// not reloaded. Status "0" is a refusal and changes nothing.
					if ("0".equals(responseData.status)) {
						return;
					}
					mOrderListModels.get(position).setState("5");
					mAdapter.updata(mOrderListModels, branchId);
					mAdapter.notifyDataSetChanged();
				}

				@Override
				public void onError(Call call, Response response, Exception e) {
					super.onError(call, response, e);
					ShowToast.toastTime(getActivity(), StringUtils.NullToStr(e.getMessage()), 3);
				}
			});
		}

	}

	//生成入库单
	private void receiveOrderInStorage(final int position, String orderId, String orderNum) {
		if (NetUtil.getNetWorkState(getActivity()) == NetUtil.NETWORK_NONE) {
			ShowToast.toastTime(getActivity(), getActivity().getResources().getString(R.string.net_error), 3);
		} else {
			// Follows the same flow as rentOrderDelivery, but sends no batch, model or quantity
			// parameters.
			OkGo.post(UrlTools.getInterfaceUrl(UrlTools.RECEIVE_ORDER_IN_STORAGE)).tag(this).params("token", PreferenceCache.getToken()).params("orderId", orderId).params("orderNum", orderNum)
					.execute(new DialogCallback<LzyResponse<String>>(getActivity(), "提交中") {
				@Override
				public void onSuccess(LzyResponse<String> responseData, Call call, Response response) {
					ShowToast.toastTime(getActivity(), responseData.message, 3);
					// On success the row at position is marked with state "4" locally; the list is
					// not reloaded. Status "0" is a refusal and changes nothing.
					if ("0".equals(responseData.status)) {
						return;
					}
					mOrderListModels.get(position).setState("4");
					mAdapter.updata(mOrderListModels, branchId);
					mAdapter.notifyDataSetChanged();
				}

				@Override
				public void onError(Call call, Response response, Exception e) {
					super.onError(call, response, e);
					ShowToast.toastTime(getActivity(), StringUtils.NullToStr(e.getMessage()), 3);
				}
			});
		}

	}


	@Override
	public void myOrderCallPhoneClick(Uri url) {
		// The Uri is kept so onRequestPermissionsResult can place the same call once permission is
		// granted.
		this.phoneUrl = url;
		usePhone(url);
	}

	@Override
	public void myOrderOutClick(final int position, final String orderId, final String orderNum, final String orderBatchId) {
		// The out-storage request is sent only from the dialog's onOk.
		new PromptHintCancel(getActivity()) {
			@Override
			protected void onOk() {
				rentOrderDelivery(position, orderId, orderNum, orderBatchId);
			}
		}.show("提示", "您确定要生成出库单吗?");
	}


	@Override
	public void myOrderInClick(final int position, final String orderId, final String orderNum) {
		new PromptHintCancel(getActivity()) {
			@Override
			protected void onOk() {
				receiveOrderInStorage(position, orderId, orderNum);
			}
		}.show("提示", "您确定要生成入库单吗?");
	}

	@Override
	public void myOrderCheckIsRepeatClick(int position, String orderId, String orderNum) {

		checkIsRepeat(position, orderId, orderNum);
	}

	/**
	 * 登录查看是否重复绑定拖盘
	 */
	public void checkIsRepeat(final int position, final String orderId, final String orderNum) {
		if (NetUtil.getNetWorkState(getActivity()) == NetUtil.NETWORK_NONE) {
			ShowToast.toastTime(getActivity(), getActivity().getResources().getString(R.string.net_error), 3);
		} else {
			// Asks for the first 10 entries of the order; only the response status is used here.
			OkGo.get(UrlTools.getInterfaceUrl(UrlTools.RECEIVE_TP)).tag(this).params("token", PreferenceCache.getToken()).params("orderNum", orderNum).params("orderId", orderId).params("start", 0).params("length", 10)
					.execute(new DialogCallback<LzyResponse<OutBoundDetailsModel>>(getActivity(), "加载中..") {
				@Override
				public void onSuccess(LzyResponse<OutBoundDetailsModel> responseData, Call call, Response response) {
					// Status "0" shows the server message and stays on this page; "1" and every
					// other status open ReceiveTpActivity for the order.
					switch (responseData.status) {
						case "0":
							ShowToast.tCustom(mContext, StringUtils.NullToStr(responseData.message));
							return;
						case "1":
							checkBaseIntent(orderId, orderNum);
							return;
						default:
							checkBaseIntent(orderId, orderNum);
							break;
					}

				}

				@Override
				public void onError(Call call, Response response, Exception e) {
					super.onError(call, response, e);
					ShowToast.tCustom(getActivity(), StringUtils.NullToStr(e.getMessage()));
				}
			});
		}

	}

	private void checkBaseIntent(String orderId, String orderNum) {
		// The order id and number are the only extras ReceiveTpActivity receives; mContext comes
		// from the base class.
		Intent intent = new Intent(mContext, ReceiveTpActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("orderNum", orderNum);
		mContext.startActivity(intent);
	}

	/*****************lister end*******************/

	/*****************拨打电话 start*******************/
	private Uri phoneUrl;
	private static final int GET_PERMISSION_CALL_PHONE = 101;

	public void usePhone(Uri uri) {
		// ACTION_CALL dials directly and needs CALL_PHONE. On API 23 and later the permission is
		// requested at run time when it is missing, and the call then waits for the result
		// callback.
		Intent intent = new Intent(Intent.ACTION_CALL, uri);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//如果 API level 是大于等于 23(Android 6.0) 时
			//判断是否具有权限
			if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				//动态申请
				requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, GET_PERMISSION_CALL_PHONE);
				return;
			} else {
				startActivity(intent);
			}
		} else {
			startActivity(intent);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			// Only request code 101 from usePhone is handled here. A grant retries usePhone with
			// the saved phoneUrl; a denial or an empty result shows a toast.
			case GET_PERMISSION_CALL_PHONE:
				//如果用户取消，permissions可能为null.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					usePhone(phoneUrl);
				} else {
					ShowToast.tCustom(getActivity(), "拨打电话权限被禁止！");
				}
				break;
		}
	}

	/*****************拨打电话 end*******************/


	@Override
	public void onDestroyView() {
		// Every request from getData and from the action methods carries this fragment as its tag,
		// so the cancel below covers all of them.
		super.onDestroyView();
		//网络关闭
		OkGo.getInstance().cancelTag(this);
	}
}
