/*
 * Full-screen photo gallery that pages through UrlBean images with a page counter and can save or
 * share the current image. The images come in through the intent. When none do, they are fetched
 * by news_id and appended to the same list given to the pager adapter. index follows the pager and
 * picks the image that save and share act on. When isRecommend is 1, a second request fills a
 * two-column grid of related albums. Sharing goes through an ActionSheet and then a popup.
 */
package com.jallerix.sanfen.UI.home.activity.home;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.UI.home.adapter.MultiplepicAdapter;
import com.jallerix.sanfen.UI.home.adapter.homePage.PhotoPagerAdapter;
import com.jallerix.sanfen.Utils.FileUtil;
import com.jallerix.sanfen.Utils.HttpCallback;
import com.jallerix.sanfen.Utils.HttpsUtils;
import com.jallerix.sanfen.Utils.PopupUtil;
import com.jallerix.sanfen.Utils.StatusbarHeightUtil;
import com.jallerix.sanfen.base.BaseActivity;
import com.jallerix.sanfen.bean.MultiplepicBean;
import com.jallerix.sanfen.bean.NewsIndexBean;
import com.jallerix.sanfen.bean.UrlBean;
import com.jallerix.sanfen.common.Contant;
import com.jallerix.sanfen.permission.DefaultRationale;
import com.jallerix.sanfen.view.ActionSheet;
import com.jallerix.sanfen.view.MyViewPager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 图集查看：extras list（图片）、news_id、isRecommend（1 时显示更多图集）、index（起始页）。
 * 没有 list 时（推送打开）按 news_id 取图集详情。
 */
public class PhotoViewActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.group)
    ImageView group;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.current_page)
    TextView currentPage;
    @BindView(R.id.count_page)
    TextView countPage;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.rela)
    RelativeLayout rela;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.statusbar)
    RelativeLayout statusbar;

    /**
     * This is the list handed to PhotoPagerAdapter in init. getDetail appends to it and notifies
     * the adapter instead of replacing it.
     */
    private List<UrlBean> list = new ArrayList<>();
    private String news_id;
    private int isRecommend;
    /**
     * Page position: set from the intent, reset to 0 by showPage when out of range, and updated on
     * every page change. saveImage and setShare read the image at this position.
     */
    private int index;
    private PhotoPagerAdapter pagerAdapter;
    private List<MultiplepicBean.DataBean> multiplepicData = new ArrayList<>();
    private MultiplepicAdapter multiplepicAdapter;
    private PopupUtil popupUtil;
    private ActionSheet actionSheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
    }

    @Override
    public void init() {
        StatusbarHeightUtil.setStatbarHeight(statusbar, this);
        news_id = getIntent().getStringExtra("news_id");
        isRecommend = getIntent().getIntExtra("isRecommend", 0);
        index = getIntent().getIntExtra("index", 0);
        // A missing list extra leaves list empty, and that makes initData fetch the album by
        // news_id.
        List<UrlBean> urlList = (List<UrlBean>) getIntent().getSerializableExtra("list");
        if (urlList != null) {
            list.addAll(urlList);
        }
        // The popup is given this activity, whose onClick handles the wechat, moments, qq, sina
        // and cancel ids.
        popupUtil = new PopupUtil(this, findViewById(R.id.gray_layout), this);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), list);
        viewPager.setAdapter(pagerAdapter);
        // This runs before any fetched data can arrive: with an empty list it shows 0/0, and
        // getDetail calls it again once images are added.
        showPage();

        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        multiplepicAdapter = new MultiplepicAdapter(multiplepicData, this);
        recyclerview.setAdapter(multiplepicAdapter);
    }

    @Override
    public void initData() {
        if (list.size() == 0) {
            getDetail();
        }
        // Both requests can run. The related-albums box is made visible only when getMultiplepic
        // gets a 200 response with at least one item.
        if (isRecommend == 1) {
            getMultiplepic();
        }
    }

    @Override
    public void initEvent() {
        close.setOnClickListener(this);
        group.setOnClickListener(this);
        share.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeping index in step with the pager is what makes save and share act on the
                // visible image.
                index = position;
                currentPage.setText(String.valueOf(position + 1));
            }
        });
    }

    /**
     * 跳到 index 页并显示页码
     */
    private void showPage() {
        // Catches an intent index past the end of the list: e.g. index 5 with 3 images becomes 0
        // and shows 1/3. An empty list shows 0/0.
        if (index >= list.size()) {
            index = 0;
        }
        viewPager.setCurrentItem(index, false);
        currentPage.setText(String.valueOf(list.size() == 0 ? 0 : index + 1));
        countPage.setText("/" + list.size());
    }

    /**
     * 图集详情：data 第一项的封面图即整组图片
     */
    private void getDetail() {
        // Requests <multiplepic>/<news_id>/detail. Only the first data item is used: its cover_url
        // list becomes the images and its title fills message.
        RequestParams params = new RequestParams(Contant.multiplepic + "/" + news_id + "/detail");
        HttpsUtils.getHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                NewsIndexBean bean = new Gson().fromJson(result, NewsIndexBean.class);
                if (bean.getStatus_code() == 200 && bean.getData().size() > 0) {
                    NewsIndexBean.DataBean dataBean = bean.getData().get(0);
                    list.addAll(dataBean.getCover_url());
                    // The adapter is notified before showPage so the pager has the new pages when
                    // setCurrentItem moves to index.
                    pagerAdapter.notifyDataSetChanged();
                    showPage();
                    message.setText(dataBean.getTitle());
                    message.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 更多图集
     */
    private void getMultiplepic() {
        // The grid's request uses the same base path, without /detail.
        RequestParams params = new RequestParams(Contant.multiplepic + "/" + news_id);
        HttpsUtils.getHttpRequest(params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                MultiplepicBean bean = new Gson().fromJson(result, MultiplepicBean.class);
                if (bean.getStatus_code() == 200 && bean.getData().size() > 0) {
                    multiplepicData.addAll(bean.getData());
                    multiplepicAdapter.notifyDataSetChanged();
                    findViewById(R.id.home_photo_group_box).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.group:
                // Each tap toggles the rela panel between shown and gone.
                rela.setVisibility(rela.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.share:
                // Share does nothing while no images are loaded, since saving and sharing both
                // read list.get(index).
                if (list.size() > 0) {
                    showSheet();
                }
                break;
            case R.id.wechat:
                setShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.moments:
                setShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.qq:
                setShare(SHARE_MEDIA.QQ);
                break;
            case R.id.sina:
                setShare(SHARE_MEDIA.SINA);
                break;
            case R.id.cancel:
                popupUtil.HidePopwindow();
                break;
        }
    }

    private void showSheet() {
        actionSheet = new ActionSheet.DialogBuilder(this)
                .setTitle("请选择以下操作")
                .setCancel("取消")
                .setCancelTextColor(getResources().getColor(R.color.popup_text_color))
                .setSheetTextColor(getResources().getColor(R.color.popup_text_color))
                .addSheet("保存图片", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Storage permission is asked on every save. The download starts only once
                        // it is granted, and the sheet stays open if it is denied.
                        AndPermission.with(PhotoViewActivity.this)
                                .rationale(new DefaultRationale())
                                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .onGranted(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        saveImage(list.get(index).getPic_url());
                                        actionSheet.dismiss();
                                    }
                                })
                                .onDenied(new Action() {
                                    @Override
                                    public void onAction(List<String> permissions) {
                                        ToastUtils.show("您已拒绝此权限");
                                    }
                                })
                                .start();
                    }
                })
                .addSheet("分享图片", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share popup opens and the sheet closes; the popup's platform buttons
                        // then reach setShare through onClick.
                        popupUtil.ShowPopWindow();
                        actionSheet.dismiss();
                    }
                })
                .addCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionSheet.dismiss();
                    }
                })
                .create();
    }

    /**
     * 分享当前图片
     */
    private void setShare(SHARE_MEDIA share_media) {
        // The current image doubles as its own thumbnail. The popup is hidden once the share is
        // started.
        UMImage image = new UMImage(this, list.get(index).getPic_url());
        image.setThumb(image);
        new ShareAction(this).setPlatform(share_media).withMedia(image).share();
        popupUtil.HidePopwindow();
    }

    /**
     * 下载图片到 Images 目录并通知图库
     */
    public void saveImage(String url) {
        // The file name is the URL's last path segment; e.g. .../a/b.jpg is saved as b.jpg in the
        // Images directory.
        final String filename = url.substring(url.lastIndexOf("/") + 1);
        final RequestParams params = new RequestParams(url);
        params.setSaveFilePath(FileUtil.getFilePath("Images") + filename);
        // getSync blocks, so the download runs on a new thread and each outcome is reported back
        // on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = x.http().getSync(params, File.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (file != null) {
                                ToastUtils.show("保存成功");
                                try {
                                    // insertImage adds the picture to the media store, and the
                                    // broadcast asks the media scanner to index the downloaded
                                    // file itself.
                                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), filename, null);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                            } else {
                                ToastUtils.show("保存失败");
                            }
                        }
                    });
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("保存失败");
                        }
                    });
                }
            }
        }).start();
    }
}
