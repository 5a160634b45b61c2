/*
 * Shows one pallet's picture, name, model, deposit and daily rent, and lists its status records
 * for the flow named by a type string. The pallet model and the type arrive through the
 * two-argument constructor, are copied into the arguments bundle and read back in onCreate, so a
 * page rebuilt through the empty constructor gets them too. ButterKnife fills the view fields in
 * onCreateView, initView creates the image loader, and initData uses that loader to fill the
 * header and choose the status list. When that list is null or empty, the no-data panel is shown
 * instead of rows.
 */
package com.selmevex.service.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selmevex.service.R;
import com.selmevex.service.base.BaseFragment;
import com.selmevex.service.loader.GlideImageLoader;
import com.selmevex.service.model.PalletInfoListModel;
import com.selmevex.service.model.StatusListModel;
import com.selmevex.service.ui.adapter.TransformInfoListAdapter;
import com.selmevex.service.utils.StringUtil;

import java.util.List;

@SuppressLint("ValidFragment")
public class PopItemTransformFragment extends BaseFragment {
    @BindView(R.id.iv_tuopan_kind)
    ImageView mIvTuopanKind;
    @BindView(R.id.tv_tuopan_name)
    TextView mTvTuopanName;
    @BindView(R.id.tv_tuopan_kind)
    TextView mTvTuopanKind;
    @BindView(R.id.tv_tuopan_Deposit)
    TextView mTvTuopanDeposit;
    @BindView(R.id.tv_tuopan_rent)
    TextView mTvTuopanRent;
    @BindView(R.id.my_listview)
    ListView mMyListview;
    @BindView(R.id.im_no_date)
    LinearLayout mImNoDate;
    /**
     * Read back from the arguments in onCreate; initData dereferences it without a null check.
     */
    private PalletInfoListModel mPalletInfoListModel;
    private TransformInfoListAdapter mAdapter;

    private GlideImageLoader mImageLoader;
    /**
     * Chosen in initData from type_from; it stays null when the type matches none of the three
     * cases.
     */
    private List<StatusListModel> mStatusListModels;
    /**
     * Set in onCreateView and used in onDestroyView to null the bound view fields once the view is
     * gone.
     */
    Unbinder unbinder;
    private String type_from;

    @Override
    protected int bindView() {
        return R.layout.pop_order_transform_info_list;
    }

    public PopItemTransformFragment() {
    }

    /**
     * Both values are stored here and kept as arguments, for a page the system re-creates;
     * type_from is passed on to TransformInfoListAdapter when the list is filled.
     */
    public PopItemTransformFragment(PalletInfoListModel listModels, String type) {

        mPalletInfoListModel = listModels;
        type_from = type;
        Bundle args = new Bundle();
        args.putSerializable("listModels", listModels);
        args.putString("type", type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the constructor's fields from the arguments, which are the only source of
        // these values when the page is re-created.
        mPalletInfoListModel = (PalletInfoListModel) getArguments().getSerializable("listModels");
        type_from = getArguments().getString("type");
    }

    @Override
    protected void initView() {
        mImageLoader = new GlideImageLoader();
    }

    @Override
    protected void initData() {
	    // Relies on initView having created mImageLoader first; icon_de_kind is passed as the
	    // loader's default image argument.
	    mImageLoader.displayImage(getActivity(), mPalletInfoListModel.getThumbnail(), mIvTuopanKind, R.mipmap.icon_de_kind);
	    mTvTuopanName.setText(mPalletInfoListModel.getPalletName());
	    mTvTuopanKind.setText("型号 : " + mPalletInfoListModel.getPalletModel());
	    // The deposit and rent labels append a suffix that StringUtil picks from the product type,
	    // so the same bond value can read differently for different product types.
	    mTvTuopanDeposit.setText("押金 : " + mPalletInfoListModel.getBond() + StringUtil.getSecurityMoney(mPalletInfoListModel.getProductType()));
	    mTvTuopanRent.setText("租金 : " + mPalletInfoListModel.getDailyrents() + StringUtil.getRentMoney(mPalletInfoListModel.getProductType()));
	    // 1 出租, 2 归还, 3 转托
	    switch (type_from) {
		    case "1":
			    mStatusListModels = mPalletInfoListModel.getRentStatusList();
			    break;
		    case "2":
			    mStatusListModels = mPalletInfoListModel.getReturnStatusList();
			    break;
		    case "3":
			    mStatusListModels = mPalletInfoListModel.getTransferStatusList();
			    break;
	    }
	    // Any type other than "1", "2" or "3" leaves mStatusListModels null and falls to the
	    // no-data branch, just like an empty list.
	    if (mStatusListModels != null && mStatusListModels.size() > 0) {
		    mAdapter = new TransformInfoListAdapter(getActivity(), mStatusListModels, type_from);
		    mMyListview.setAdapter(mAdapter);
		    mImNoDate.setVisibility(View.GONE);
	    } else {
		    mImNoDate.setVisibility(View.VISIBLE);
		    // The no-data panel is also set as the list's empty view, so the list shows the panel
		    // while it has no rows.
		    mMyListview.setEmptyView(bindedView.findViewById(R.id.im_no_date));
	    }
    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view that super returns, so the layout from bindView is already
        // inflated when the fields are looked up.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every bound view field is null, so no code may touch them once the view is
        // destroyed.
        unbinder.unbind();
    }
}
