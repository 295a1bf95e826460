/*
 * Builds the home screen: one request fetches the ads, several goods lists, friend traces and a
 * popup ad, then `setDatas` rebuilds every list adapter, the banner and the popup from the fetched
 * fields. `onActivityCreated` sets up the layout managers and listeners before the first fetch,
 * and both swipe-to-refresh and the static `isupdate` flag checked in `onResume` go through
 * `refreshByHand`, which empties the lists and fetches again. The popup is shown at most once per
 * fragment instance, and never when the fragment was recreated from saved state. The friend-circle
 * row, the friend list and the recommend/town-shop switch are visible only for a logged-in member
 * whose bound store id is positive.
 */
package com.torrato.migao.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.torrato.migao.R;
import com.torrato.migao.cartModule.ui.MyWebViewActivity;
import com.torrato.migao.model.AdvModel;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.model.HomeModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.model.TraceModel;
import com.torrato.migao.system.AppContext;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.MainActivity;
import com.torrato.migao.ui.circle.NoteDetailsActivity;
import com.torrato.migao.ui.login.utils.MyTools;
import com.torrato.migao.ui.selectpet.detail.PetDetailActivity;
import com.torrato.migao.ui.selectpet.viewholder.HomePetListViewHolder;

import foundation.base.activity.BaseWebViewActivity;
import foundation.base.adapter.BaseRecyclerAdapter;
import foundation.base.fragment.BaseFragment;
import foundation.glide.GlideUtil;
import foundation.toast.ToastUtil;
import foundation.util.StringUtil;
import foundation.widget.convenientbanner.CBViewHolderCreator;
import foundation.widget.convenientbanner.ConvenientBanner;
import foundation.widget.convenientbanner.OnItemClickListener;
import foundation.widget.imageview.RoundCornerImageView;
import foundation.widget.recyclerView.GridSpaceItemDecoration;
import foundation.widget.recyclerView.ScrollGridLayoutManager;
import foundation.widget.recyclerView.swiperefreshlayout.SuperSwipeRefreshLayout;
import foundation.widget.recyclerView.swiperefreshlayout.SwipeRefreshLayout;

import java.util.ArrayList;

public class HomePersonalFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener
{

	@BindView(R.id.m_ad_banner)
	ConvenientBanner mAdBanner;
	@BindView(R.id.m_ll_cool)
	RecyclerView mCoolLl;
	@BindView(R.id.m_ll_strong)
	RecyclerView mStrongLl;
	@BindView(R.id.m_ll_friend)
	RecyclerView mFriendLl;
	@BindView(R.id.m_gv_recommend)
	RecyclerView mRecommendGv;
	@BindView(R.id.m_gv_town_shop)
	RecyclerView mTownShopGv;
	@BindView(R.id.m_last_rg)
	RadioGroup mLastGp;
	@BindView(R.id.m_rb_recomend)
	RadioButton mRecomendRb;
	@BindView(R.id.m_rb_town_shop)
	RadioButton mTownShopRb;
	@BindView(R.id.m_ll_friend_circle)
	LinearLayout mCircleLl;
	@BindView(R.id.m_SuperSwipeRefreshLayout)
	SuperSwipeRefreshLayout superSwipeRefreshLayout;
	@BindView(R.id.m_last_line)
	ImageView mLastLine;
	@BindView(R.id.m_last_rl)
	RelativeLayout mLastRl;
	/**
	 * Each list is replaced as a whole by the matching field of the response, so the adapters
	 * built in `setDatas` always hold the lists from the latest fetch.
	 */
	ArrayList<AdvModel> mAdList = new ArrayList<>();
	ArrayList<GoodsModel> mCoolList = new ArrayList<>();
	ArrayList<GoodsModel> mStrongList = new ArrayList<>();
	ArrayList<TraceModel> mFriendList = new ArrayList<>();
	ArrayList<GoodsModel> mRecommendList = new ArrayList<>();
	ArrayList<GoodsModel> mTownShopList = new ArrayList<>();
	/**
	 * True when the fragment is recreated from saved state; it blocks the popup ad in that case.
	 */
	boolean isSaved;
	AdvModel mPopAd;
	/**
	 * Set after the popup dialog is shown once and never reset, so later reloads do not show it
	 * again.
	 */
	boolean hasShowed = false;
	/**
	 * Public static flag: when it is true at `onResume`, it is cleared and a full reload runs
	 * once.
	 */
	public static boolean isupdate = false;

	@Override
	protected View onCreateContentView() {
		return inflateContentView(R.layout.fragment_home_first);
	}



	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState == null)
			isSaved = false;
		else
			isSaved = true;

		// Both two-column grids share the same `dimen_20` spacing, so their items line up alike.
		int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dimen_20);
		mRecommendGv.addItemDecoration(new GridSpaceItemDecoration(2, spacingInPixels, false));
		mRecommendGv.setLayoutManager(new ScrollGridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false));
		mRecommendGv.setItemAnimator(new DefaultItemAnimator());

		mTownShopGv.addItemDecoration(new GridSpaceItemDecoration(2, spacingInPixels, false));
		mTownShopGv.setLayoutManager(new ScrollGridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false));
		mTownShopGv.setItemAnimator(new DefaultItemAnimator());

		mCoolLl.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
		mCoolLl.setItemAnimator(new DefaultItemAnimator());

		mStrongLl.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
		mStrongLl.setItemAnimator(new DefaultItemAnimator());

		mFriendLl.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
		mFriendLl.setItemAnimator(new DefaultItemAnimator());

		mCircleLl.setOnClickListener(this);
		superSwipeRefreshLayout.setOnRefreshListener(this);
		superSwipeRefreshLayout.setIsProceeConflict(true);
		// Only the checked tab's grid is visible and the other is `GONE`. Either grid stays as
		// laid out until a button is checked.
		mLastGp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == mRecomendRb.getId()) {
					mRecommendGv.setVisibility(View.VISIBLE);
					mTownShopGv.setVisibility(View.GONE);
				} else if (checkedId == mTownShopRb.getId()) {
					mTownShopGv.setVisibility(View.VISIBLE);
					mRecommendGv.setVisibility(View.GONE);
				}
			}
		});
		// The views must be configured above before this fetch, because `setDatas` only attaches
		// adapters and does not set layout managers.
		getHomeDatas();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared before reloading, so a single set causes exactly one refresh.
		if (isupdate) {
			isupdate = false;
			refreshByHand();
		}
	}

	/**
	 * Sends the current member's key to `home_page`. `StartOp` shows the loading view and both
	 * outcomes hide it.
	 */
	private void getHomeDatas() {
		new MemberModel().home_page(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
			@Override
			public void StartOp() {
				showLoading();
			}

			@Override
			public void successful(Object o) {
				HomeModel hm = (HomeModel) o;
				// These assignments take whatever the response holds, including null lists, which
				// `refreshByHand` later checks for.
				mAdList = hm.adv_list;
				mCoolList = hm.ip_list;
				mStrongList = hm.ia_list;
				mFriendList = hm.trace_list;
				mRecommendList = hm.recommend_list;
				mTownShopList = hm.treasure_list;
				mPopAd = hm.popup_list;
				setDatas();
				hideLoading();
			}

			@Override
			public void failed(ResultsModel resultsModel) {
				// On failure the old lists and adapters stay in place. Only a toast with the
				// server's error message is shown.
				ToastUtil.showToast(resultsModel.getErrorMsg().toString());
				hideLoading();
			}
		});
	}

	private void setDatas() {
		// Every call builds new adapters over the current list fields. A reload therefore replaces
		// the adapters rather than notifying the old ones.
		mRecommendGv.setAdapter(new BaseRecyclerAdapter<GoodsModel>(mActivity, mRecommendList) {

			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				HomePetListViewHolder petListItemViewHolder = new HomePetListViewHolder(inflateContentView(R.layout.item_home_pet_list), 33);
				return petListItemViewHolder;
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

				HomePetListViewHolder petListItemViewHolder = (HomePetListViewHolder) holder;
				final GoodsModel goodsModel = mDatas.get(holder.getLayoutPosition());
				petListItemViewHolder.updateUI(goodsModel);
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mActivity, PetDetailActivity.class);
						intent.putExtra("goodsModel", goodsModel);
						mActivity.startActivity(intent);
					}
				});
			}

		});
		mTownShopGv.setAdapter(new BaseRecyclerAdapter<GoodsModel>(mActivity, mTownShopList) {

			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				HomePetListViewHolder petListItemViewHolder = new HomePetListViewHolder(inflateContentView(R.layout.item_home_pet_list), 55);
				return petListItemViewHolder;
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				HomePetListViewHolder petListItemViewHolder = (HomePetListViewHolder) holder;
				final GoodsModel goodsModel = mDatas.get(holder.getLayoutPosition());
				petListItemViewHolder.updateUI(goodsModel);
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mActivity, PetDetailActivity.class);
						intent.putExtra("goodsModel", goodsModel);
						mActivity.startActivity(intent);
					}
				});
			}

		});
		// The two horizontal goods rows share the `item_home_pet_img` layout and `MyGoodsHolder`.
		// A tap opens `PetDetailActivity` with the tapped `GoodsModel` as the `goodsModel` extra.
		mCoolLl.setAdapter(new BaseRecyclerAdapter<GoodsModel>(mActivity, mCoolList) {

			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				MyGoodsHolder goodsHolder = new MyGoodsHolder(inflateContentView(R.layout.item_home_pet_img));
				return goodsHolder;
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				MyGoodsHolder goodsHolder = (MyGoodsHolder) holder;
				final GoodsModel goodsModel = mDatas.get(holder.getLayoutPosition());
				goodsHolder.updateUI(goodsModel);
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mActivity, PetDetailActivity.class);
						intent.putExtra("goodsModel", goodsModel);
						mActivity.startActivity(intent);
					}
				});
			}
		});
		mStrongLl.setAdapter(new BaseRecyclerAdapter<GoodsModel>(mActivity, mStrongList) {

			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				MyGoodsHolder goodsHolder = new MyGoodsHolder(inflateContentView(R.layout.item_home_pet_img));
				return goodsHolder;
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				MyGoodsHolder goodsHolder = (MyGoodsHolder) holder;
				final GoodsModel goodsModel = mDatas.get(holder.getLayoutPosition());
				goodsHolder.updateUI(goodsModel);
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mActivity, PetDetailActivity.class);
						intent.putExtra("goodsModel", goodsModel);
						mActivity.startActivity(intent);
					}
				});
			}
		});
		// Friend traces open `NoteDetailsActivity` by trace id instead of a goods page.
		mFriendLl.setAdapter(new BaseRecyclerAdapter<TraceModel>(mActivity, mFriendList) {

			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				MyFriendHolder friendHolder = new MyFriendHolder(inflateContentView(R.layout.item_home_friendly_img));
				return friendHolder;
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				MyFriendHolder friendHolder = (MyFriendHolder) holder;
				final TraceModel traceModel = mDatas.get(holder.getLayoutPosition());
				friendHolder.updateUI(traceModel);
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NoteDetailsActivity.into(mActivity, traceModel.trace_id, 0);
					}
				});
			}
		});

		// One inflated view per ad is passed as page data. The holder ignores these views and
		// reads `mAdList` by position, so they only set the page count, e.g. 3 ads give 3 pages.
		ArrayList<View> adBannerView = new ArrayList<>();
		for (int i = 0; i < mAdList.size(); i++) {
			adBannerView.add(getLayoutInflater().inflate(R.layout.banner_view, null));
		}

		mAdBanner.setPages(
				new CBViewHolderCreator<NetworkImageHolderView>() {
					@Override
					public NetworkImageHolderView createHolder() {
						return new NetworkImageHolderView();
					}
				}, adBannerView)
				.setPointViewVisible(true)
				.setPageIndicator(new int[]{R.drawable.dot_unselected, R.drawable.dot_selected})
				.startTurning(5000)
				.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
				.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(int position) {
						// Positions past the end of the current ad list are ignored, e.g. a click
						// that arrives after a refresh has emptied the list.
						if (position >= mAdList.size())
							return;
						String url = mAdList.get(position).adv_url_or_goodsid;
						// One fixed URL opens `MidPetHallActivity` with request code 102. Any
						// other URL loads in the base web view with the ad title.
						if (TextUtils.equals(url, "http://203.0.113.10/Contest/Contest/index"))
							MidPetHallActivity.into(mActivity, 102);
						else
							BaseWebViewActivity.loadUrl(mActivity, url, mAdList.get(position).adv_title);
					}
				});
		// The popup needs a non-null ad with a non-empty image, and the fragment must not have
		// been restored from saved state.
		if (mPopAd != null && !TextUtils.isEmpty(mPopAd.adv_image) && !isSaved) {
			showPopAd();
		}

		// `HomeFragment.memberModel` is read directly here, so it must be set before this runs
		// whenever the user is logged in.
		if (DatasStore.isLogin() && HomeFragment.memberModel.bind_storeid > 0) {
			mCircleLl.setVisibility(View.VISIBLE);
			mFriendLl.setVisibility(View.VISIBLE);
			mLastGp.setVisibility(View.VISIBLE);
			// The divider line is hidden in both branches.
			mLastLine.setVisibility(View.GONE);
			mLastRl.setVisibility(View.VISIBLE);
		} else {
			mCircleLl.setVisibility(View.GONE);
			mFriendLl.setVisibility(View.GONE);
			mLastGp.setVisibility(View.GONE);
			mLastLine.setVisibility(View.GONE);
			mLastRl.setVisibility(View.GONE);
		}
	}

	private void showPopAd() {
		// `hasShowed` makes this a one-time dialog. The check sits here, so callers need not track
		// it.
		if (!hasShowed) {
			final Dialog mPopAdDialog = MyTools.getDialog(mActivity, Gravity.CENTER);
			View popView = getLayoutInflater().inflate(R.layout.dialog_pop_ad_view, null);
			LinearLayout mCloseImg = (LinearLayout) popView.findViewById(R.id.m_img_ll);
			mCloseImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPopAdDialog.dismiss();
				}
			});
			ImageView mContentImg = (ImageView) popView.findViewById(R.id.m_img_ad_content);
			// If the image fails to load, the default banner drawable is shown instead.
			Glide.with(mActivity).load(mPopAd.adv_image).asBitmap().error(R.mipmap.home_ad_banner_default).into(mContentImg);
			mContentImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// This uses the same fixed-URL rule as the banner, but other URLs open in
					// `MyWebViewActivity` rather than `BaseWebViewActivity`.
					if ("http://203.0.113.10/Contest/Contest/index".equals(mPopAd.adv_url_or_goodsid)) {
						MidPetHallActivity.into(mActivity, 102);
					} else {
						MyWebViewActivity.into(mActivity, mPopAd.adv_url_or_goodsid, mPopAd.adv_title);
					}
					// The dialog is dismissed after the navigation starts, whichever target was
					// chosen.
					mPopAdDialog.dismiss();
				}
			});
			mPopAdDialog.setContentView(popView);
			// Because the dialog cannot be cancelled, it closes only through the close area or a
			// tap on the image.
			mPopAdDialog.setCancelable(false);
			mPopAdDialog.show();
			hasShowed = true;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// This casts the host to `MainActivity`, so the fragment must live in that activity
			// for the friend-circle tap to switch to tab 3.
			case R.id.m_ll_friend_circle:
				((MainActivity) mActivity).enableTabItem(3);
				break;
		}
	}

	@Override
	public void onRefresh() {
		refreshByHand();
		// The refresh indicator is cleared right after the reload is started. The loading view
		// from `StartOp` stands in for it during the request.
		superSwipeRefreshLayout.setRefreshing(false);
	}

	/**
	 * Replaces the current lists with empty ones, drops the popup ad, and reloads. Null checks cover lists
	 * a response left unset. The popup still will not reappear, because hasShowed stays true.
	 */
	private void refreshByHand() {
		if (mAdList != null)
			mAdList = new ArrayList<>();
		if (mCoolList != null)
			mCoolList = new ArrayList<>();
		if (mStrongList != null)
			mStrongList = new ArrayList<>();
		if (mFriendList != null)
			mFriendList = new ArrayList<>();
		if (mRecommendList != null)
			mRecommendList = new ArrayList<>();
		if (mTownShopList != null)
			mTownShopList = new ArrayList<>();
		mPopAd = null;
		getHomeDatas();
	}

	/**
	 * Binds one goods item in the horizontal rows: image, price and name.
	 */
	class MyGoodsHolder extends RecyclerView.ViewHolder {

		public RoundCornerImageView mIvPetHead;
		public TextView mTxtPrice;
		public TextView mTxtName;

		public MyGoodsHolder(View itemView) {
			super(itemView);
			mIvPetHead = (RoundCornerImageView) itemView.findViewById(R.id.iv_pet_head);
			mTxtPrice = (TextView) itemView.findViewById(R.id.txt_price);
			mTxtName = (TextView) itemView.findViewById(R.id.txt_name);
		}

		public void updateUI(GoodsModel goodsModel) {

			// A missing image or name becomes an empty string, so Glide and `setText` never get
			// null from these fields.
			String url = !StringUtil.isEmpty(goodsModel.goods_image) ? goodsModel.goods_image : "";
			// The price is parsed as a double and shown with two decimals, e.g. 12.5 becomes
			// "12.50" and then "￥12.50".
			String price = String.format("%.2f", Double.valueOf(goodsModel.goods_price));
			String name = !StringUtil.isEmpty(goodsModel.goods_name) ? goodsModel.goods_name : "";

			GlideUtil.getInstance().loadImage(AppContext.getInstance(), mIvPetHead, url, false);
			mTxtPrice.setText(String.format("￥%s", price));
			mTxtName.setText(name);
		}
	}

	/**
	 * Binds one friend trace. It reuses the `txt_price` view to show the trace text.
	 */
	class MyFriendHolder extends RecyclerView.ViewHolder {

		public RoundCornerImageView mIvPetHead;
		public TextView mTxtPrice;

		public MyFriendHolder(View itemView) {
			super(itemView);
			mIvPetHead = (RoundCornerImageView) itemView.findViewById(R.id.iv_pet_head);
			mTxtPrice = (TextView) itemView.findViewById(R.id.txt_price);
		}

		public void updateUI(TraceModel traceModel) {

			String url = !StringUtil.isEmpty(traceModel.trace_image) ? traceModel.trace_image : "";
			String content = traceModel.trace_content;
			GlideUtil.getInstance().loadImage(AppContext.getInstance(), mIvPetHead, url, false);
			mTxtPrice.setText(content);

		}
	}


	/**
	 * 加载网络图片
	 */
	public class NetworkImageHolderView implements foundation.widget.convenientbanner.Holder<View> {
		/**
		 * One holder exists per banner page. Its views are created in `createView` and filled by
		 * position in `UpdateUI`.
		 */
		private View mBannerView;
		private TextView mContentTv;
		private ImageView mImg;
		private TextView mTitleTv;

		@Override
		public View createView(Context context) {
			// The page view is built here rather than taken from the `data` argument, so the views
			// passed to `setPages` are not displayed.
			mBannerView = getLayoutInflater().inflate(R.layout.banner_view, null);
			mContentTv = (TextView) mBannerView.findViewById(R.id.m_tv_content);
			mTitleTv = (TextView) mBannerView.findViewById(R.id.m_tv_title);
			mImg = (ImageView) mBannerView.findViewById(R.id.m_img_ad);
			return mBannerView;
		}

		@Override
		public void UpdateUI(Context context, int position, View data) {
			// An empty ad list leaves the page blank instead of indexing into it. The position is
			// assumed to fall within the list when it is not empty.
			if (mAdList.size() > 0) {
				AdvModel advModel = mAdList.get(position);
				mContentTv.setText(advModel.adv_content);
				mTitleTv.setText(advModel.adv_title);
				Glide.with(mActivity).load(advModel.adv_image).error(R.mipmap.home_ad_banner_default).into(mImg);
			}
		}
	}
}
