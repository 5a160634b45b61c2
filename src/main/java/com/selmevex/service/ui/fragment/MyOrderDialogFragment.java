/*
 * Shows a bottom-anchored dialog with three swipeable pages built from one PalletInfoListModel,
 * plus a row of dots marking the current page. The model and starting page travel as arguments,
 * and onCreate reads them back, so the values come from the arguments and not the constructor
 * fields. onCreateView inflates and binds the views, onStart sizes the window and rebuilds the
 * pages and dots, and onDestroyView unbinds. The close icon dismisses the dialog.
 */
package com.selmevex.service.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selmevex.service.R;
import com.selmevex.service.model.PalletInfoListModel;
import com.selmevex.service.model.StatusListModel;
import com.selmevex.service.ui.adapter.PopViewpageAdaper;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class MyOrderDialogFragment extends DialogFragment implements View.OnClickListener {
    private PalletInfoListModel mInfoListModels;
    private ArrayList<StatusListModel> listModels;
    @BindView(R.id.viewPicture)
    LinearLayout mViewPicture;
    @BindView(R.id.my_viewpage)
    ViewPager mMyViewpage;
    @BindView(R.id.iv_close_pop)
    ImageView mIvClosePop;
    Unbinder unbinder;
    private int from_type = 0;
    /**
     * Stored by the constructor but not read anywhere in this class.
     */
    private RentOrderNewFragment mFragment;

    private ArrayList<Fragment> fragments;

    private PopViewpageAdaper mAdapter;

    public MyOrderDialogFragment() {
    }

    /**
     * from_type is the page shown first and the dot marked active. Page i shows type i+1, so 0
     * opens type "1". Both are kept as arguments too, for a dialog the system re-creates.
     */
    public MyOrderDialogFragment(RentOrderNewFragment fragment, PalletInfoListModel viewData,  int from_type) {
        this.from_type = from_type;
        mFragment = fragment;
        mInfoListModels = viewData;
        Bundle args = new Bundle();
        args.putSerializable("viewData", viewData);
        args.putInt("from_type", from_type);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read back from arguments so a dialog re-created by the system, which uses the empty
        // constructor, gets the same data.
        mInfoListModels = (PalletInfoListModel) getArguments().getSerializable("viewData");
        from_type = getArguments().getInt("from_type");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 去除标题栏
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        // getDialog() is used here, so the view must be created while the dialog is showing, not
        // as a plain embedded fragment.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.pop_order_transform, null);
        unbinder = ButterKnife.bind(this, view);
        mIvClosePop.setOnClickListener(this);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();
        // Only checked when assertions are enabled; otherwise a null window fails on the next
        // line.
        assert win != null;
        win.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = win.getAttributes();
        // Dialog 宽度充满整个屏幕，贴底显示
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);
        // Runs on every onStart, building the pages and dots anew each time.
        setData();
    }

    /**
     * Builds three pages with types "1" to "3", one dot for each, and the page listener; from_type
     * must be 0 to 2 to pick a page and a dot.
     */
    private void setData() {
        fragments = new ArrayList<>();
        fragments.add(new PopItemTransformFragment(mInfoListModels, "1"));

        fragments.add(new PopItemTransformFragment(mInfoListModels, "2"));

        fragments.add(new PopItemTransformFragment(mInfoListModels, "3"));

        //设置小圆点
        mViewPicture.removeAllViews();
        for (int i = 0; i < fragments.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            // Sizes and padding are in raw pixels, not dp.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(30, 30));
            //设置小圆点左右之间的间隔
            imageView.setPadding(10, 0, 0, 0);
            if (i == from_type) {
                imageView.setImageResource(R.mipmap.bullet_active);
            } else {
                imageView.setImageResource(R.mipmap.bullet_normal);
            }
            mViewPicture.addView(imageView);
        }
        // Child fragment manager, so the pages belong to the dialog and not to the host activity.
        mAdapter = new PopViewpageAdaper(getChildFragmentManager(), fragments);
        mMyViewpage.setAdapter(mAdapter);
        mMyViewpage.setCurrentItem(from_type);
        mMyViewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets every dot, then marks the selected one; the modulo keeps the index within
                // the three dots.
                if (mViewPicture != null && fragments != null && fragments.size() > 0) {
                    for (int i = 0; i < fragments.size(); i++) {
                        ImageView imageView = (ImageView) mViewPicture.getChildAt(i);
                        if (imageView != null) {
                            imageView.setImageResource(R.mipmap.bullet_normal);
                        }
                    }
                    ImageView img = (ImageView) mViewPicture.getChildAt(position % fragments.size());
                    if (img != null) {
                        img.setImageResource(R.mipmap.bullet_active);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set only in onCreateView, so this assumes the view was created.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_pop:
                dismiss();
                break;
        }
    }
}
