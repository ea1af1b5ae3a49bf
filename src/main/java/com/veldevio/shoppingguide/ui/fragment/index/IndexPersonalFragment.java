/*
 * Shows the personal page and acts as the PersonalView for a PersonalPresenter. inflateLayout
 * inflates fragment_index_personal, and onCreateView binds seventeen views through ButterKnife.
 * initViews then registers this fragment as click listener on eleven rows, marks the view as
 * created and calls loadData, which calls presenter.initData only when the page is also visible.
 * The PersonalView getters hand the presenter the cache-size, version and logo views. onClick
 * turns each row into one presenter call, most carrying a fixed numeric code.
 */
package com.veldevio.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app753694.R;
import com.veldevio.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.veldevio.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.veldevio.shoppingguide.ui.fragment.base.BaseFragment;
import com.veldevio.shoppingguide.ui.fragment.view.PersonalView;

public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, PersonalView {

    /**
     * Set only in initPresenter; loadData and onClick dereference it, so initPresenter must run
     * before either.
     */
    private PersonalPresenter presenter;

    /**
     * The tag is stored in the arguments under key "tag" and passed through setArguments rather than read
     * here.
     */
    public static IndexPersonalFragment newInstance(String channelTag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", channelTag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Decided by keyCode alone; event is not read.
     */
    public static boolean onKeyBack(int keyCode, KeyEvent event) {
        // True for every key except back.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.tv_personal_version_name_remind)
    TextView tvPersonalVersionNameRemind;
    @Bind(R.id.tv_personal_version_name)
    TextView tvPersonalVersionName;
    @Bind(R.id.linear_version_name)
    LinearLayout linearVersionName;
    @Bind(R.id.tv_personal_version_name_notification)
    TextView tvPersonalVersionNameNotification;

    @Override
    protected void loadData() {
        // Both flags must hold, so a call made while hidden, or before initViews has set
        // isViewCreated, does nothing.
        if (isVisibleToUser && isViewCreated) {
            presenter.initData();
        }

    }

    @Override
    protected void initViews() {
        // Only these eleven rows get this listener; the logo, text views and version layout are
        // not wired here.
        linearToMyorder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdate.setOnClickListener(this);
        // Set before loadData so its isViewCreated check passes on this call.
        isViewCreated = true;
        loadData();
    }

    @Override
    public void initPresenter() {
        // Passing this gives the presenter access to the views through the PersonalView getters
        // below.
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding follows super.onCreateView because it needs the returned view; the @Bind fields
        // are null before this line.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public TextView getCacheSizeView() {
        return tvPersonalCacheSize;
    }

    @Override
    public TextView getVersionRemindView() {
        return tvPersonalVersionNameRemind;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; container only supplies layout params.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    public TextView getVersionNameView() {
        return tvPersonalVersionName;
    }

    @Override
    public TextView getVersionNotificationView() {
        return tvPersonalVersionNameNotification;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, every PersonalView getter returns null until the view is bound again.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getVersionNameLayout() {
        return linearVersionName;
    }

    @Override
    public ImageView getTopLogoView() {
        return imagePersonalTopLogo;
    }

    @Override
    public void onClick(View v) {

        // Each row id maps to one presenter call; any other id falls to default and does nothing.
        switch (v.getId()) {

            case R.id.linear_personal_foot: //足迹
                // The link rows pass 20005 to 20008 to toLinkPage; the trade rows below pass 30001
                // to 30004 to toTradePage.
                presenter.toLinkPage(20005);
                break;

            case R.id.linear_personal_suggestion:// 意见反馈
                presenter.toLinkPage(20006);
                break;

            case R.id.linear_personal_service: // 联系客服
                presenter.toLinkPage(20007);
                break;

            case R.id.linear_personal_clear_cache:// 清理缓存

                // clearCache, share and checkUpdate take no code; what each does is left to the
                // presenter.
                presenter.clearCache();

                break;

            case R.id.linear_personal_share:// 分享
                presenter.share();
                break;

            case R.id.linear_personal_update:// 检查更新
                presenter.checkUpdate();
                break;

            case R.id.linear_personal_about_us:// 关于我们
                presenter.toLinkPage(20008);
                break;
            case R.id.linear_to_myorder:// 我的订单
                // Codes do not follow row order: linear_to_mycar passes 30001 and
                // linear_to_myorder passes 30002, so match by id when editing.
                presenter.toTradePage(30002);
                break;
            case R.id.linear_to_mycar:// 我的购物车
                presenter.toTradePage(30001);
                break;
            case R.id.linear_to_logistics:// 查看物流
                presenter.toTradePage(30003);
                break;
            case R.id.linear_to_after_sale:// 售后服务
                presenter.toTradePage(30004);
                break;
            default:

                break;
        }

    }
}
