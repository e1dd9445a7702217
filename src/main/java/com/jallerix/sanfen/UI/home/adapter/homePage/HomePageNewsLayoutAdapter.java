/*
 * Feeds a vlayout DelegateAdapter section with news rows, choosing one of six row kinds per item
 * from its media type and weibo data. getItemViewType picks the kind, onCreateViewHolder inflates
 * the matching layout into a holder, and onBindViewHolder hands the holder to the bindHolder
 * overload for its class, which fills texts and images through Glide and sets click listeners.
 * Clicks either go to the listener as share or longClick events, toggle the collected state in
 * SPUtil, or open a page through startActivitys. The list given to setmItemBeanList is what
 * getItemViewType, onBindViewHolder, setLineHright and getItemCount all read.
 */
package com.jallerix.sanfen.UI.home.adapter.homePage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.customspan.CustomClickableSpan;
import cn.iwgang.simplifyspan.other.OnClickableSpanListener;
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;
import cn.iwgang.simplifyspan.unit.SpecialImageUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.home.activity.home.NewsDetailsActivity;
import com.jallerix.sanfen.UI.home.activity.home.PhotoViewActivity;
import com.jallerix.sanfen.UI.home.activity.home.WeiboNewsActivity;
import com.jallerix.sanfen.UI.interest.activity.InterestNewsActivity;
import com.jallerix.sanfen.UI.match.activity.BasketballMatchActivity;
import com.jallerix.sanfen.UI.match.activity.FootballMatchActivity;
import com.jallerix.sanfen.Utils.DensityUtil;
import com.jallerix.sanfen.Utils.SPUtil;
import com.jallerix.sanfen.Utils.ScreenUtils;
import com.jallerix.sanfen.Utils.TimeUtils;
import com.jallerix.sanfen.Utils.listener.OnItemClickListener;
import com.jallerix.sanfen.bean.NewsIndexBean;
import com.jallerix.sanfen.bean.UrlBean;
import com.jallerix.sanfen.view.GridDividerItemDecoration;
import com.jallerix.sanfen.view.MyJzvdStd;
import com.jallerix.sanfen.view.textview.CollapsedTextView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Each view type constant below pairs one row layout with one holder class, and the holder's class
 * alone decides which bindHolder overload runs.
 */
public class HomePageNewsLayoutAdapter extends DelegateAdapter.Adapter {
    /**
     * Starts empty, so getItemCount returns 0 until a list is set; the setter keeps the caller's
     * list itself, not a copy, and sends no change notification.
     */
    private List<NewsIndexBean.DataBean> mItemBeanList=new ArrayList<>();
    /**
     * Supplied by the caller and returned unchanged from onCreateLayoutHelper, so it decides how
     * vlayout places this section.
     */
    private LayoutHelper mLayoutHelper;
    /**
     * Used to inflate rows, drive Glide and start activities; setWeiboText casts it to Activity,
     * so weibo rows need an Activity here.
     */
    private Context mContext;
    /**
     * Receives (position, "share") from every share button and (position, "longClick") from
     * default and small covers; it is called without a null check, so set it before rows can be
     * tapped.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * View type codes shared by getItemViewType and onCreateViewHolder; each must be distinct,
     * since they are compared with ==.
     */
    private final int  DEFAULT =0 ;
    private final int  VIDEO =1 ;
    private final int  WEIBO_DEFAULT =2 ;
    private final int  WEIBO_PICS =3 ;
    private final int  WEIBO_VIDEO =4 ;
    private final int  SMALL =5 ;
    /**
     * Decides the row header in each bind: "home" loads the source icon and news type, "interest"
     * hides reInterest. It must not be null, since every header check calls equals on it.
     */
    private String tag;

    public HomePageNewsLayoutAdapter(Context mContext, LayoutHelper mLayoutHelper, String tag) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.tag=tag;
    }

    public void setmItemBeanList(List<NewsIndexBean.DataBean> mItemBeanList) {
        this.mItemBeanList = mItemBeanList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    /**
     * Chooses the row kind from media_type: 1 or 3 gives VIDEO, 4 gives SMALL, 9 looks into the
     * weibo, and every other value, such as 0, 2 or 8, falls to DEFAULT. For 9 the video check
     * comes first, so a video weibo with three pic ids is still WEIBO_VIDEO; otherwise two or more
     * ids give WEIBO_PICS and zero or one gives WEIBO_DEFAULT. A media_type 9 item needs a weibo
     * with non-null type and pic_ids.
     */
    @Override
    public int getItemViewType(int position) {
        if(mItemBeanList.get(position).getMedia_type()==1||mItemBeanList.get(position).getMedia_type()==3){
            return VIDEO;
        }else if(mItemBeanList.get(position).getMedia_type()==4){
            return SMALL;
        } else if(mItemBeanList.get(position).getMedia_type()==9){
            if(mItemBeanList.get(position).getWeibo().getType().equals("video")){
                return WEIBO_VIDEO;
            }else if(mItemBeanList.get(position).getWeibo().getPic_ids().size()>1){
                return WEIBO_PICS;
            }else {
                return WEIBO_DEFAULT;
            }
        }else {
            return DEFAULT;
        }
    }

    /**
     * Inflates with the parent for layout params but attachToRoot false, because RecyclerView
     * attaches the row itself. WEIBO_DEFAULT maps to the weibo_pic layout and WeiBoPicViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if(viewType==VIDEO){
            View view = LayoutInflater.from(mContext).inflate(R.layout.vlayout_adapter_item_homepage_news_video,viewGroup,false);
            return new VideoViewHolder(view);
        }else if(viewType==DEFAULT){
            View view = LayoutInflater.from(mContext).inflate(R.layout.vlayout_adapter_item_homepage_news_default,viewGroup,false);
            return new DefaultViewHolder(view);
        }else if(viewType==WEIBO_DEFAULT){
            View view = LayoutInflater.from(mContext).inflate(R.layout.vlayout_adapter_item_homepage_news_weibo_pic,viewGroup,false);
            return new WeiBoPicViewHolder(view);
        }else if(viewType==WEIBO_PICS){
            View view = LayoutInflater.from(mContext).inflate(R.layout.vlayout_adapter_item_homepage_news_weibo_pics,viewGroup,false);
            return new WeiBoPicsViewHolder(view);
        }else if(viewType==WEIBO_VIDEO){
            View view = LayoutInflater.from(mContext).inflate(R.layout.vlayout_adapter_item_homepage_news_weibo_video,viewGroup,false);
            return new WeiBoVideoViewHolder(view);
        }else if(viewType==SMALL){
            View view = LayoutInflater.from(mContext).inflate(R.layout.vlayout_adapter_item_homepage_news_small,viewGroup,false);
            return new SmallViewHolder(view);
        }
        return null;
    }

    /**
     * Dispatches on the holder's class rather than the view type; the six holder classes are
     * unrelated, so the instanceof order does not matter.
     */
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        final NewsIndexBean.DataBean dataBean=mItemBeanList.get(position);
        if (holder instanceof DefaultViewHolder) {
            bindHolder((DefaultViewHolder)holder,dataBean,position);
        }else if (holder instanceof VideoViewHolder) {
            bindHolder((VideoViewHolder)holder,dataBean,position);
        }else if (holder instanceof SmallViewHolder) {
            bindHolder((SmallViewHolder)holder,dataBean,position);
        }else if (holder instanceof WeiBoPicViewHolder) {
            bindHolder((WeiBoPicViewHolder)holder,dataBean,position);
        }else if (holder instanceof WeiBoPicsViewHolder) {
            bindHolder((WeiBoPicsViewHolder)holder,dataBean,position);
        }else if (holder instanceof WeiBoVideoViewHolder) {
            bindHolder((WeiBoVideoViewHolder)holder,dataBean,position);
        }
    }
    /**
     * Binds a default row: header, source line, a cover sized to screen width, optional title,
     * time, collected state and click listeners. Every listener is set again on each bind,
     * replacing those of the item this holder showed before, and reports the position given to
     * this bind.
     */
    private void bindHolder(final DefaultViewHolder holder, final NewsIndexBean.DataBean dataBean, final int position) {
        // Default rows never carry media_type 4, so setLineHright gives them a 9 dp divider.
        setLineHright(holder.line,dataBean.getMedia_type(),position);

        if(tag.equals("home")){
            Glide.with(mContext).load(dataBean.getIcon_url())
                    .apply(RequestOptions.circleCropTransform()).into(holder.iconUrl);
            holder.newsType.setText(dataBean.getNews_type());
        }else if(tag.equals("interest")){
            holder.reInterest.setVisibility(View.GONE);
        }

        // News from source 0 shows the collect button and the poster's name; any other source
        // hides collecting and shows the source name instead.
        if(dataBean.getNews_source()==0) {
            holder.collect.setVisibility(View.VISIBLE);
            holder.postUser.setText(dataBean.getPost_user());
        }else {
            holder.collect.setVisibility(View.GONE);
            holder.postUser.setText(dataBean.getSource_name());
        }
        // Chooses the cover size: a non-zero source whose is_update is not 1 uses a fixed 375 by
        // 211, and every other item uses its first cover's own width and height. For example,
        // news_source 2 with is_update 0 takes the fixed size, while news_source 0 reads the bean.
        // Either way cover_url must hold at least one entry.
        if(dataBean.getNews_source()!=0&&dataBean.getIs_update()!=1){
            setImageViewMathParent(dataBean.getCover_url().get(0).getPic_url()
                    , holder.coverUrl, 375,211);
        }else {
            // Width and height arrive as strings and go through Integer.parseInt, so a non-numeric
            // value throws NumberFormatException; setImageViewMathParent also needs both to be
            // positive.
            setImageViewMathParent(dataBean.getCover_url().get(0).getPic_url()
                    , holder.coverUrl, Integer.parseInt(dataBean.getCover_url().get(0).getWidth())
                    , Integer.parseInt(dataBean.getCover_url().get(0).getHeight()));
        }
        // An empty title hides the view, and the VISIBLE branch restores it on a recycled row; a
        // null title would throw here.
        if(!dataBean.getTitle().equals("")){
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(dataBean.getTitle());
        }else {
            holder.title.setVisibility(View.GONE);
        }
        holder.postTime.setText(TimeUtils.convertTimeToFormat2(dataBean.getPost_time()));

        // Re-reads the collected flag from SPUtil by news id on every bind, so stored state, not
        // the bean's earlier value, decides the icon and the toggle below.
        dataBean.setCollect(SPUtil.isCollect(dataBean.getNews_id()));
        if(dataBean.isCollect()){
            Glide.with(mContext).load(R.drawable.collect).into(holder.collect);
        }else {
            Glide.with(mContext).load(R.drawable.collect_un).into(holder.collect);
        }

        // Returning true consumes the long press, so the cover's click listener does not also open
        // the item.
        holder.coverUrl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                onItemClickListener.onItemClick(position,"longClick");
                return true;
            }
        });

        // Toggles collecting: an item already collected is deleted from SPUtil by its news id,
        // otherwise the whole bean is saved, and the icon is swapped to match. The branch follows
        // the bean's flag, which the refresh above keeps in step with storage.
        holder.collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dataBean.isCollect()){
                    dataBean.setCollect(false);
                    SPUtil.deleteCollect(dataBean.getNews_id());
                    Glide.with(mContext).load(R.drawable.collect_un).into(holder.collect);
                }else {
                    dataBean.setCollect(true);
                    SPUtil.saveCollect(dataBean);
                    Glide.with(mContext).load(R.drawable.collect).into(holder.collect);
                }
            }
        });

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(position,"share");
            }
        });

        // The row body and the cover both open the item through startActivitys, which for a
        // default row can mean the news page, the photo viewer or a match page.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivitys(dataBean);
            }
        });

        holder.coverUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivitys(dataBean);
            }
        });

        // Opens the interest list for this news type; the type id is turned into a string with ""
        // +, so the receiver reads a String extra.
        holder.reInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext,InterestNewsActivity.class)
                        .putExtra("newsTypeId",""+dataBean.getNews_type_id())
                        .putExtra("bg_color",dataBean.getBg_color())
                        .putExtra("type_name",dataBean.getNews_type()));
            }
        });
    }
    /**
     * Binds a video row like a default one, but the cover becomes the player's thumbnail and there
     * is no long-click or cover click; layoutList is what opens the item.
     */
    private void bindHolder(final VideoViewHolder holder, final NewsIndexBean.DataBean dataBean,final int position) {
        // Video rows have media_type 1 or 3, so the divider is 9 dp.
        setLineHright(holder.line,dataBean.getMedia_type(),position);

        if(tag.equals("home")){
            Glide.with(mContext).load(dataBean.getIcon_url())
                    .apply(RequestOptions.circleCropTransform()).into(holder.iconUrl);
            holder.newsType.setText(dataBean.getNews_type());
        }else if(tag.equals("interest")){
            holder.reInterest.setVisibility(View.GONE);
        }

        if(dataBean.getNews_source()==0) {
            holder.collect.setVisibility(View.VISIBLE);
            holder.postUser.setText(dataBean.getPost_user());
        }else {
            holder.collect.setVisibility(View.GONE);
            holder.postUser.setText(dataBean.getSource_name());
        }

        // The video address comes from the pic_url field of video_url.
        holder.videoplayer.setUp(dataBean.getVideo_url().getPic_url(), "", 0);

        holder.videoplayer.widthRatio=16;
        holder.videoplayer.heightRatio=9;

        // The first cover is used as the player's thumbnail image.
        Glide.with(mContext).load(dataBean.getCover_url().get(0).getPic_url())
                .into(holder.videoplayer.thumbImageView);
        // Unlike the default row, an empty title is set as is and the title view's visibility is
        // left alone.
        holder.title.setText(dataBean.getTitle());
        holder.postTime.setText(TimeUtils.convertTimeToFormat2(dataBean.getPost_time()));

        // Same collected-state refresh and toggle as the default row.
        dataBean.setCollect(SPUtil.isCollect(dataBean.getNews_id()));
        if(dataBean.isCollect()){
            Glide.with(mContext).load(R.drawable.collect).into(holder.collect);
        }else {
            Glide.with(mContext).load(R.drawable.collect_un).into(holder.collect);
        }

        holder.collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dataBean.isCollect()){
                    dataBean.setCollect(false);
                    SPUtil.deleteCollect(dataBean.getNews_id());
                    Glide.with(mContext).load(R.drawable.collect_un).into(holder.collect);
                }else {
                    dataBean.setCollect(true);
                    SPUtil.saveCollect(dataBean);
                    Glide.with(mContext).load(R.drawable.collect).into(holder.collect);
                }
            }
        });

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(position,"share");
            }
        });

        holder.layoutList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivitys(dataBean);
            }
        });

        holder.reInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext,InterestNewsActivity.class)
                        .putExtra("newsTypeId",""+dataBean.getNews_type_id())
                        .putExtra("bg_color",dataBean.getBg_color())
                        .putExtra("type_name",dataBean.getNews_type()));
            }
        });
    }

    /**
     * Binds a small row: no header, source line or collect button, just a cropped cover, title,
     * time, share and the open actions.
     */
    private void bindHolder(final SmallViewHolder holder, final NewsIndexBean.DataBean dataBean, final int position) {
        // Small rows are media_type 4, so consecutive small rows are divided by a 1 dp line and
        // the last one in a run by 9 dp.
        setLineHright(holder.line,dataBean.getMedia_type(),position);

        // Glide shows img_default while loading, when the URL is null and when the load fails, so
        // a recycled cover does not keep the previous picture while the new one loads.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.img_default)
                .fallback(R.drawable.img_default)
                .error(R.drawable.img_default);
        Glide.with(mContext).load(dataBean.getCover_url().get(0).getPic_url())
                .apply(options).into(holder.coverUrl);
        holder.title.setText(dataBean.getTitle());
        holder.postTime.setText(TimeUtils.convertTimeToFormat2(dataBean.getPost_time()));

        // Consuming the long press keeps the cover click from also firing.
        holder.coverUrl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                onItemClickListener.onItemClick(position,"longClick");
                return true;
            }
        });

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(position,"share");
            }
        });

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivitys(dataBean);
            }
        });

        holder.coverUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivitys(dataBean);
            }
        });
    }
    /**
     * Binds a weibo row with at most one picture: header, optional title, the author line, the
     * span-built body and a single cover. Tapping the body or the row opens the weibo page through
     * startActivitys; tapping the cover opens the photo viewer on this weibo's pictures.
     */
    private void bindHolder(final WeiBoPicViewHolder holder, final NewsIndexBean.DataBean dataBean,final int position) {
        setLineHright(holder.line,dataBean.getMedia_type(),position);

        if(tag.equals("home")){
            Glide.with(mContext).load(dataBean.getIcon_url())
                    .apply(RequestOptions.circleCropTransform()).into(holder.iconUrl);
            holder.newsType.setText(dataBean.getNews_type());
        }else if(tag.equals("interest")){
            holder.reInterest.setVisibility(View.GONE);
        }

        // Regardless of tag, the source icon and news type are loaded here too, so on the interest
        // screen they are filled even with reInterest hidden.
        Glide.with(mContext).load(dataBean.getIcon_url())
                .apply(RequestOptions.circleCropTransform()).into(holder.iconUrl);
        holder.newsType.setText(dataBean.getNews_type());
        if(!dataBean.getTitle().equals("")){
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(dataBean.getTitle());
        }else {
            holder.title.setVisibility(View.GONE);
        }

        Glide.with(mContext).load(dataBean.getWeibo().getAvatar_hd())
                .apply(RequestOptions.circleCropTransform()).into(holder.avatarHd);
        holder.screenName.setText(dataBean.getWeibo().getScreen_name());
        // Shows the formatted creation time and the weibo source joined by a middle dot.
        holder.createdAt.setText(TimeUtils.convertTimeToFormat(dataBean.getWeibo().getCreated_at())+" · "+dataBean.getWeibo().getSource());

        //设置微博正文
        setWeiboText(holder.text,dataBean);

        // Hidden first so a recycled holder that showed a cover for an earlier weibo does not keep
        // it when this weibo has no picture.
        holder.coverUrl.setVisibility(View.GONE);
        if(dataBean.getWeibo().getPic_ids().size()>0){
            holder.coverUrl.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.img_default)
                    .fallback(R.drawable.img_default)
                    .error(R.drawable.img_default);
            // The first pic id is handed to Glide as the load string; WEIBO_DEFAULT rows have zero
            // or one id, so this is the only picture.
            Glide.with(mContext).load(dataBean.getWeibo().getPic_ids().get(0))
                    .apply(options).into(holder.coverUrl);
        }

        // Wraps each pic id in a UrlBean so the photo viewer gets the same list type
        // startActivitys sends for media_type 2, but with isRecommend 0 and starting at index 0.
        holder.coverUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<UrlBean> list=new ArrayList<>();
                for(int i=0;i<dataBean.getWeibo().getPic_ids().size();i++){
                    UrlBean bean=new UrlBean();
                    bean.setPic_url(dataBean.getWeibo().getPic_ids().get(i));
                    list.add(bean);
                }
                mContext.startActivity(new Intent(mContext, PhotoViewActivity.class)
                        .putExtra("list", (Serializable) list)
                        .putExtra("news_id",""+dataBean.getNews_id())
                        .putExtra("isRecommend",0)
                        .putExtra("index",0));
            }
        });

        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivitys(dataBean);
            }
        });

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(position,"share");
            }
        });

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivitys(dataBean);
            }
        });

        holder.reInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext,InterestNewsActivity.class)
                        .putExtra("newsTypeId",""+dataBean.getNews_type_id())
                        .putExtra("bg_color",dataBean.getBg_color())
                        .putExtra("type_name",dataBean.getNews_type()));
            }
        });
    }
    /**
     * Binds a weibo row with two or more pictures, laying them out in a three-column grid whose
     * adapter is rebuilt on each bind.
     */
    private void bindHolder(final WeiBoPicsViewHolder holder, final NewsIndexBean.DataBean dataBean, final int position) {
        setLineHright(holder.line,dataBean.getMedia_type(),position);

        if(tag.equals("home")){
            Glide.with(mContext).load(dataBean.getIcon_url())
                    .apply(RequestOptions.circleCropTransform()).into(holder.iconUrl);
            holder.newsType.setText(dataBean.getNews_type());
        }else if(tag.equals("interest")){
            holder.reInterest.setVisibility(View.GONE);
        }

        Glide.with(mContext).load(dataBean.getIcon_url())
                .apply(RequestOptions.circleCropTransform()).into(holder.iconUrl);
        holder.newsType.setText(dataBean.getNews_type());
        if(!dataBean.getTitle().equals("")){
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(dataBean.getTitle());
        }else {
            holder.title.setVisibility(View.GONE);
        }

        Glide.with(mContext).load(dataBean.getWeibo().getAvatar_hd())
                .apply(RequestOptions.circleCropTransform()).into(holder.avatarHd);
        holder.screenName.setText(dataBean.getWeibo().getScreen_name());
        holder.createdAt.setText(TimeUtils.convertTimeToFormat(dataBean.getWeibo().getCreated_at())+" · "+dataBean.getWeibo().getSource());

        //设置微博正文
        setWeiboText(holder.text,dataBean);

        // Only the first six pics are kept, which fill two rows of three. With 7 ids, ids 0 to 5
        // are shown. Either way data is a copy, so the blank cell below stays out of the bean.
        List<String> data=new ArrayList<>();
        if(dataBean.getWeibo().getPic_ids().size()>6){
            for(int i = 0; i<6; i++){
                data.add(dataBean.getWeibo().getPic_ids().get(i));
            }
        }else {
            data.addAll(dataBean.getWeibo().getPic_ids());
        }

        //四张图时在第三格插入一张空图
        if(data.size()==4){
            // Example: ids a, b, c, d become a, b, an empty entry, c, d, so the three-column grid
            // shows a and b on the first row and c and d on the second.
            data.add(2,"");
        }
        // A new RvAdapter is built per bind from the trimmed copy, the context and the news id.
        RvAdapter adapter = new RvAdapter(data,mContext,dataBean.getNews_id());
        // The layout manager and the 4 dp divider decoration are added once per holder; adding the
        // decoration on each rebind would stack another divider each time.
        if (holder.gridLayoutManager == null) {
            holder.gridLayoutManager = new GridLayoutManager(mContext, 3);
            holder.recyclerview.addItemDecoration(new GridDividerItemDecoration(DensityUtil.dip2px(4)));
            holder.recyclerview.setLayoutManager(holder.gridLayoutManager);
        }
        // Setting the new adapter replaces the grid of the item this holder showed before.
        holder.recyclerview.setAdapter(adapter);

        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivitys(dataBean);
            }
        });

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(position,"share");
            }
        });

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivitys(dataBean);
            }
        });

        holder.reInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext,InterestNewsActivity.class)
                        .putExtra("newsTypeId",""+dataBean.getNews_type_id())
                        .putExtra("bg_color",dataBean.getBg_color())
                        .putExtra("type_name",dataBean.getNews_type()));
            }
        });
    }
    /**
     * Binds a weibo video row: header, optional title, author line, span-built body and a player
     * set up from the weibo's media info.
     */
    private void bindHolder(final WeiBoVideoViewHolder holder, final NewsIndexBean.DataBean dataBean, final int position) {
        setLineHright(holder.line,dataBean.getMedia_type(),position);

        if(tag.equals("home")){
            Glide.with(mContext).load(dataBean.getIcon_url())
                    .apply(RequestOptions.circleCropTransform()).into(holder.iconUrl);
            holder.newsType.setText(dataBean.getNews_type());
        }else if(tag.equals("interest")){
            holder.reInterest.setVisibility(View.GONE);
        }

        Glide.with(mContext).load(dataBean.getIcon_url())
                .apply(RequestOptions.circleCropTransform()).into(holder.iconUrl);
        holder.newsType.setText(dataBean.getNews_type());
        if(!dataBean.getTitle().equals("")){
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(dataBean.getTitle());
        }else {
            holder.title.setVisibility(View.GONE);
        }

        Glide.with(mContext).load(dataBean.getWeibo().getAvatar_hd())
                .apply(RequestOptions.circleCropTransform()).into(holder.avatarHd);
        holder.screenName.setText(dataBean.getWeibo().getScreen_name());
        holder.createdAt.setText(TimeUtils.convertTimeToFormat(dataBean.getWeibo().getCreated_at())+" · "+dataBean.getWeibo().getSource());

        //设置微博正文
        setWeiboText(holder.text,dataBean);

        // The stream address comes from media_info, which a video weibo must carry.
        holder.videoplayer.setUp(dataBean.getWeibo().getMedia_info().getStream_url(), "",0);

        holder.videoplayer.widthRatio=16;
        holder.videoplayer.heightRatio=9;
        // Performs a click on the player's start button right after setUp, so whatever that button
        // does runs each time a row is bound.
        holder.videoplayer.startButton.performClick();
        // The thumbnail comes from the weibo's sanfen_weibo_url rather than from a cover list.
        Glide.with(mContext).load(dataBean.getWeibo().getSanfen_weibo_url()).into(holder.videoplayer.thumbImageView);

        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivitys(dataBean);
            }
        });

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(position,"share");
            }
        });

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivitys(dataBean);
            }
        });

        holder.reInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext,InterestNewsActivity.class)
                        .putExtra("newsTypeId",""+dataBean.getNews_type_id())
                        .putExtra("bg_color",dataBean.getBg_color())
                        .putExtra("type_name",dataBean.getNews_type()));
            }
        });
    }

    /**
     * Sizes view to the full screen width with a height that keeps the image's proportions, then
     * loads url into it cropped to fill. The ratio is the larger side over the smaller, rounded
     * half up to five decimals, and the height is the screen width divided by it for landscape or
     * multiplied by it otherwise. Example: 375 by 211 on a 1080 px screen gives 1.77725 and a
     * height of 607; a square image gets a height equal to the width.
     */
    public void setImageViewMathParent(String url, ImageView view, int width, int height){
        ViewGroup.LayoutParams params=view.getLayoutParams();
        float screenWidth = ScreenUtils.getScreenWidth(mContext);
        //图片宽高比
        if(width>height){
            // Both sides must be positive: a zero side makes the quotient infinite or NaN, which
            // the BigDecimal constructor rejects with NumberFormatException.
            BigDecimal big = new BigDecimal((float) (width) / (float) (height));
            float floatValue = big.setScale(5,
                    BigDecimal.ROUND_HALF_UP).floatValue();
            //宽比高大，图片宽等于屏幕宽，高自适应
            params.width= (int) screenWidth;
            // The int cast truncates, so 607.68 becomes 607.
            params.height= (int) (screenWidth/floatValue);
        }else {
            BigDecimal big = new BigDecimal((float) (height) / (float) (width));
            float floatValue = big.setScale(5,
                    BigDecimal.ROUND_HALF_UP).floatValue();
            //高比宽大，图片宽等于屏幕宽，高自适应
            params.width= (int) screenWidth;
            // Example: 600 by 800 gives 1.33333 and, on a 1080 px screen, a height of 1439.
            params.height= (int) (screenWidth*floatValue);
        }
        view.setAdjustViewBounds(true);
        view.setLayoutParams(params);

        // img_default covers loading, a null URL and a failed load.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.img_default)
                .fallback(R.drawable.img_default)
                .error(R.drawable.img_default);
        Glide.with(mContext).load(url).apply(options).into(view);
    }

    /**
     * Opens the page for an item by media_type: 2 opens the photo viewer on all covers, 0, 1, 3
     * and 4 open the news page or, for a non-zero source, the weibo page with open_url, 9 opens
     * the weibo page with an empty address, and 8 opens a football or basketball match page. Any
     * other media_type does nothing.
     */
    public void startActivitys(NewsIndexBean.DataBean dataBean){
        if(dataBean.getMedia_type()==2){
            // Covers are copied into a new ArrayList, which is Serializable, for the list extra;
            // isRecommend is 1 here, while the weibo cover click sends 0.
            List<UrlBean> list=new ArrayList<>();
            for(int i=0;i<dataBean.getCover_url().size();i++){
                list.add(dataBean.getCover_url().get(i));
            }
            mContext.startActivity(new Intent(mContext, PhotoViewActivity.class)
                    .putExtra("list", (Serializable) list)
                    .putExtra("news_id",""+dataBean.getNews_id())
                    .putExtra("isRecommend",1)
                    .putExtra("index",0));
        }else if(dataBean.getMedia_type()==0||dataBean.getMedia_type()==1
                ||dataBean.getMedia_type()==3||dataBean.getMedia_type()==4){
            // Source 0 news opens NewsDetailsActivity with the bean; other sources open
            // WeiboNewsActivity with the bean and its open_url as webUrl.
            if(dataBean.getNews_source()==0){
                mContext.startActivity(new Intent(mContext,NewsDetailsActivity.class)
                        .putExtra("dataBean",dataBean));
            }else {
                mContext.startActivity(new Intent(mContext,WeiboNewsActivity.class)
                        .putExtra("dataBean",dataBean)
                        .putExtra("webUrl",dataBean.getOpen_url()));
            }
        }else if(dataBean.getMedia_type()==9){
            // Weibo items pass the bean with an empty webUrl.
            mContext.startActivity(new Intent(mContext,WeiboNewsActivity.class)
                    .putExtra("dataBean",dataBean)
                    .putExtra("webUrl",""));
        }else if(dataBean.getMedia_type()==8){
            Intent intent = null;
            // sports_type 1 selects the football page and 2 the basketball page; intent stays null
            // otherwise.
            if (dataBean.getMatch().getSports_type() == 1) {
                intent = new Intent(mContext, FootballMatchActivity.class);
            } else if (dataBean.getMatch().getSports_type() == 2) {
                intent = new Intent(mContext, BasketballMatchActivity.class);
            } else {
                dataBean.getMatch().getSports_type();
            }
            //其他赛事类型没有对应页面
            if (intent != null) {
                // The match key is the only extra the match pages receive from here.
                intent.putExtra("match_pk", dataBean.getMatch().getMatch_pk());
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Builds the weibo body as spans on a new thread, then posts it to text on the UI thread. The
     * work runs off the main thread because Glide's submit().get() blocks until the image loads,
     * and Glide refuses it on the main thread. Entries of type text, img, link and br are joined
     * in order, and other types are dropped. An empty handle_text list falls back to the plain
     * weibo text. The text view is tagged with the item, so a build that ends after the row was
     * bound to another item is dropped.
     */
    public void setWeiboText(final TextView text, final NewsIndexBean.DataBean dataBean){
        // Tagging happens on the UI thread before the worker starts, so a later bind of the same
        // view has already replaced the tag when an older worker reaches its check.
        text.setTag(dataBean);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<NewsIndexBean.DataBean.WeiboBean.HandleTextBean> textBeanList=dataBean.getWeibo().getHandle_text();
                    final SimplifySpanBuild simplifySpanBuild=new SimplifySpanBuild();
                    if(textBeanList.size()>0){
                        for(int i=0;i<textBeanList.size();i++){
                            // Entry types are compared exactly, so a type in other case, such as
                            // Text, is dropped like any unknown type.
                            if(textBeanList.get(i).getType().equals("text")){
                                simplifySpanBuild.append(textBeanList.get(i).getText());
                            }else if(textBeanList.get(i).getType().equals("img")){
                                // Any src not containing http: or https: gets http: put in front,
                                // which turns a src starting with two slashes into a full http
                                // address; a src containing either scheme anywhere is used
                                // unchanged.
                                String img="http:"+textBeanList.get(i).getSrc();
                                if(textBeanList.get(i).getSrc().contains("http:")||textBeanList.get(i).getSrc().contains("https:")){
                                    img=textBeanList.get(i).getSrc();
                                }
                                // Requests a 40 by 40 bitmap and waits for it; a failed load
                                // raises ExecutionException, which ends the build so nothing is
                                // posted for this item.
                                Bitmap bmp1 = Glide.with(mContext).asBitmap().load(img).submit(40,40).get();
                                Bitmap bitmap = Bitmap.createBitmap(bmp1,0,0,bmp1.getWidth(),bmp1.getHeight());
                                // The image joins the text as a 40 by 40 span.
                                simplifySpanBuild.append(new SpecialImageUnit(mContext, bitmap, 40, 40).setGravity(2));
                            }else if(textBeanList.get(i).getType().equals("link")){
                                // i is copied into a final local because the anonymous click
                                // listener can only capture effectively final variables; at click
                                // time it picks this entry's href.
                                final int finalI = i;
                                simplifySpanBuild.append(new SpecialTextUnit(textBeanList.get(i).getText(), mContext.getResources().getColor(R.color.weibo_link))
                                        .setClickableUnit(new SpecialClickableUnit(text, new OnClickableSpanListener() {
                                            @Override
                                            public void onClick(TextView tv, CustomClickableSpan clickableSpan) {
                                                // A link opens the weibo page with this entry's href
                                                // as webUrl, carrying the whole bean along.
                                                mContext.startActivity(new Intent(mContext,WeiboNewsActivity.class)
                                                        .putExtra("dataBean",dataBean)
                                                        .putExtra("webUrl",textBeanList.get(finalI).getHref()));
                                            }
                                        })));
                            }else if(textBeanList.get(i).getType().equals("br")){
                                simplifySpanBuild.append("\n");
                            }
                        }
                    }else {
                        simplifySpanBuild.append(dataBean.getWeibo().getText());
                    }
                    ((Activity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Identity check: equal but distinct beans do not match, so only the
                            // bean object given to this call can write.
                            if (text.getTag() == dataBean) {
                                text.setText(simplifySpanBuild.build());
                            }
                        }
                    });
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sets the divider height under a row: 1 dp when this item and the next both have media_type
     * 4, otherwise 9 dp. The position check comes first so the last item never reads past the
     * list. Example: media types 4, 4, 0 at positions 0 to 2 give 1 dp, 9 dp, 9 dp.
     */
    public void setLineHright(View line, int type, int position){
        ViewGroup.LayoutParams params=line.getLayoutParams();

        if(type==4&&position!=mItemBeanList.size()-1
                &&mItemBeanList.get(position+1).getMedia_type()==4){
            params.height= DensityUtil.dip2px(1);
        }else {
            params.height=DensityUtil.dip2px(9);
        }

        // Setting the params again makes the view lay itself out with the new height.
        line.setLayoutParams(params);
    }

    @Override
    public int getItemCount() {
        return mItemBeanList.size();
    }

    /**
     * Fields are package-private because HomePageNewsLayoutAdapter$DefaultViewHolder_ViewBinding
     * assigns them directly from the same package.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_url)
        ImageView iconUrl;
        @BindView(R.id.news_type)
        TextView newsType;
        @BindView(R.id.cover_url)
        ImageView coverUrl;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.post_user)
        TextView postUser;
        @BindView(R.id.post_time)
        TextView postTime;
        @BindView(R.id.share)
        ImageView share;
        @BindView(R.id.collect)
        ImageView collect;
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.re_interest)
        RelativeLayout reInterest;
        @BindView(R.id.line)
        View line;

        DefaultViewHolder(View view) {
            super(view);
            // Runs the matching _ViewBinding constructor, filling every annotated field from view;
            // a missing id fails here, when the holder is created.
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holder for VIDEO rows; layoutList is its clickable row container.
     */
    static class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.videoplayer)
        MyJzvdStd videoplayer;
        @BindView(R.id.icon_url)
        ImageView iconUrl;
        @BindView(R.id.news_type)
        TextView newsType;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.post_user)
        TextView postUser;
        @BindView(R.id.post_time)
        TextView postTime;
        @BindView(R.id.share)
        ImageView share;
        @BindView(R.id.collect)
        ImageView collect;
        @BindView(R.id.layout_list)
        RelativeLayout layoutList;
        @BindView(R.id.re_interest)
        RelativeLayout reInterest;
        @BindView(R.id.line)
        View line;

        VideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for SMALL rows, with no header, collect button or reInterest view, matching what its
     * bindHolder touches.
     */
    static class SmallViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.cover_url)
        ImageView coverUrl;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.post_user)
        TextView postUser;
        @BindView(R.id.post_time)
        TextView postTime;
        @BindView(R.id.share)
        ImageView share;
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.line)
        View line;

        public SmallViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Holder for WEIBO_DEFAULT rows: a weibo with zero or one picture shown in coverUrl.
     */
    static class WeiBoPicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_url)
        ImageView iconUrl;
        @BindView(R.id.news_type)
        TextView newsType;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.avatar_hd)
        ImageView avatarHd;
        @BindView(R.id.screen_name)
        TextView screenName;
        @BindView(R.id.created_at)
        TextView createdAt;
        @BindView(R.id.text)
        CollapsedTextView text;
        @BindView(R.id.cover_url)
        ImageView coverUrl;
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.share)
        ImageView share;
        @BindView(R.id.re_interest)
        RelativeLayout reInterest;
        @BindView(R.id.line)
        View line;

        WeiBoPicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holder for WEIBO_PICS rows, whose pictures go into the recyclerview grid.
     */
    static class WeiBoPicsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_url)
        ImageView iconUrl;
        @BindView(R.id.news_type)
        TextView newsType;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.avatar_hd)
        ImageView avatarHd;
        @BindView(R.id.screen_name)
        TextView screenName;
        @BindView(R.id.created_at)
        TextView createdAt;
        @BindView(R.id.text)
        CollapsedTextView text;
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;
        @BindView(R.id.share)
        ImageView share;
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.re_interest)
        RelativeLayout reInterest;
        @BindView(R.id.line)
        View line;
        /**
         * Null until the first bind, then kept for the holder's life so the grid decoration is
         * added once.
         */
        private GridLayoutManager gridLayoutManager;

        WeiBoPicsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holder for WEIBO_VIDEO rows, where the weibo's stream plays in videoplayer.
     */
    static class WeiBoVideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_url)
        ImageView iconUrl;
        @BindView(R.id.news_type)
        TextView newsType;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.avatar_hd)
        ImageView avatarHd;
        @BindView(R.id.screen_name)
        TextView screenName;
        @BindView(R.id.created_at)
        TextView createdAt;
        @BindView(R.id.text)
        CollapsedTextView text;
        @BindView(R.id.videoplayer)
        MyJzvdStd videoplayer;
        @BindView(R.id.share)
        ImageView share;
        @BindView(R.id.layout)
        RelativeLayout layout;
        @BindView(R.id.re_interest)
        RelativeLayout reInterest;
        @BindView(R.id.line)
        View line;

        WeiBoVideoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
