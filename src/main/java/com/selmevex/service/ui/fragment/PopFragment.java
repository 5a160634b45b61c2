/*
 * Shows three PopItemTransformFragment pages for one pallet record in a ViewPager, with a row of
 * dot indicators in mViewPicture that marks the current page. The pallet model and the starting
 * page index come through the constructor. initData builds the pages, the dots and the adapter,
 * opens the pager at from_type, and keeps the active dot in step as pages change.
 */
package com.selmevex.service.ui.fragment;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.selmevex.service.R;
import com.selmevex.service.base.BaseFragment;
import com.selmevex.service.model.PalletInfoListModel;
import com.selmevex.service.model.StatusListModel;
import com.selmevex.service.ui.adapter.PopViewpageAdaper;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class PopFragment extends BaseFragment {

    private ArrayList<StatusListModel> listModels;
    @BindView(R.id.viewPicture)
    LinearLayout mViewPicture;
    /**
     * The index of the page to open first, and of the dot highlighted at start; it defaults to 0.
     */
    private int from_type = 0;
    Unbinder unbinder;

    private PopViewpageAdaper mAdapter;
    private ArrayList<Fragment> fragments;
    @BindView(R.id.my_viewpage)
    ViewPager mMyViewpage;
    /**
     * 存放托盘基本信息
     */
    private PalletInfoListModel mInfoListModels;

    /**
     * The arguments are kept only in fields, not in a Bundle.
     */
    @SuppressLint("ValidFragment")
    public PopFragment(PalletInfoListModel viewData, int from_type) {
        this.mInfoListModels = viewData;
        this.from_type = from_type;
    }

    @Override
    protected int bindView() {
        return R.layout.pop_order_transform;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setData();
    }

    @Override
    protected void lazyLoad() {

    }


    private void setData() {
        fragments = new ArrayList<>();
        // The pages get type "1", "2" and "3" in order, so page i is built with type i + 1.
        fragments.add(new PopItemTransformFragment(mInfoListModels, "1"));
        fragments.add(new PopItemTransformFragment(mInfoListModels, "2"));
        fragments.add(new PopItemTransformFragment(mInfoListModels, "3"));
        // One 30x30-pixel dot is created per page, in page order, so child i of mViewPicture
        // belongs to page i; a from_type outside 0 to 2 highlights no dot.
        for (int i = 0; i < fragments.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(30, 30));
            imageView.setPadding(10, 0, 0, 0);
            if (i == from_type) {
                imageView.setImageResource(R.mipmap.bullet_active);
            } else {
                imageView.setImageResource(R.mipmap.bullet_normal);
            }
            mViewPicture.addView(imageView);
        }
        mAdapter = new PopViewpageAdaper(getChildFragmentManager(), fragments);
        mMyViewpage.setAdapter(mAdapter);
        // The pager opens at from_type, so the highlighted dot and the visible page match from the
        // start.
        mMyViewpage.setCurrentItem(from_type);
        mMyViewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // the indicator dots live in mViewPicture
                if (mViewPicture == null || fragments == null || fragments.size() <= 0) {
                    return;
                }
                // Every dot is reset before the selected one is lit, so exactly one dot stays
                // active. The modulo keeps the child index in range; with three pages, position 2
                // lights dot 2.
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

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
