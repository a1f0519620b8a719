/*
 * Shows the reviews of one service, chosen by the svrId intent extra: a header with three star
 * ratings, their average and a percentage, and a paged comment list below. init requests the star
 * summary and the first comment page; reaching the end of the list makes the load-more module
 * advance the shared page counter and fetch again. The page counter decides whether a response
 * replaces or extends the list, and pages hold 20 comments, so a shorter page ends loading.
 */
package com.calrolin.garbage.ui.userside.activity;

import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.adapter.BaseAdapter;
import com.calrolin.garbage.api.UserServices;
import com.calrolin.garbage.bean.response.CommentBean;
import com.calrolin.garbage.bean.response.CommentStarBean;
import com.calrolin.garbage.rx.RxTransformer;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.utils.DateUtils;
import com.calrolin.garbage.utils.GlideUtils;
import com.blankj.utilcode.util.ArrayUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ServerCommentListActivity extends BaseActivity {

    @BindView(R.id.rating_server)
    RatingBar ratingServer;
    @BindView(R.id.rating_zhuanye)
    RatingBar ratingZhuanye;
    @BindView(R.id.rating_taidu)
    RatingBar ratingTaidu;
    @BindView(R.id.bfb)
    TextView percentage;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.comments)
    RecyclerView comments;
    
    private long svrId;
    private CommentAdapter adapter;
    private int page = 1;
    
    
    /**
     * Parses each string as a double, divides the sum by the count and rounds half up to scale
     * digits; for example "4","5","5" with scale 1 gives 14/3 = 4.666… and returns "4.7". With no
     * arguments it returns null, and a non-numeric string throws NumberFormatException.
     */
    public String average(int scale,String... args) {
        if (ArrayUtils.isEmpty(args)) return null;
        double sum = 0;
        for (String arg : args) {
            sum += Double.parseDouble(arg);
        }
        BigDecimal bigDecimal = BigDecimal.valueOf(sum / args.length).setScale(scale, RoundingMode.HALF_UP);
        return String.valueOf(bigDecimal.doubleValue());
    }

    @Override
    protected void initializationData(Intent intent) {
        super.initializationData(intent);
        // A missing extra leaves svrId at 0.
        svrId = intent.getLongExtra("svrId",0);
    }

    @Override
    protected void init() {
        setTitle("跑腿评价");
        commentStarBySvrId();
        
        
        comments.setAdapter(adapter = new CommentAdapter());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is advanced before the request so commentBySvrId fetches the next one.
            page += 1;
            commentBySvrId();
        });
        
        commentBySvrId();
    }
    
    
    private void commentBySvrId() {
        doHttp(UserServices.class).commentBySvrId(page,20,svrId)
                .compose(RxTransformer.transformer())
                .subscribe(model -> {
                    List<CommentBean> records = model.getData().getRecords();
                    // Page 1 replaces the list; later pages are appended.
                    if (page == 1) {
                        adapter.setNewData(records);
                    } else {
                        adapter.addData(records);
                    }
                    // Fewer than 20 records marks the last page and stops load-more. Exactly 20
                    // keeps it open, so a total that is a multiple of 20 ends only after one more,
                    // empty page.
                    if (records.size() < 20) {
                        adapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        adapter.getLoadMoreModule().loadMoreComplete();
                    }
                });
    }

    private void commentStarBySvrId() {
        doHttp(UserServices.class).commentStarBySvrId(svrId)
                .compose(RxTransformer.transformer())
                .subscribe(model -> initStar(model.getData()));
    }

    private void initStar(CommentStarBean bean) {
        ratingServer.setRating(bean.getStar());
        ratingZhuanye.setRating(bean.getProStar());
        ratingTaidu.setRating(bean.getAtitudeStar());
        
        // The score is the mean of the three ratings to one decimal, e.g. 4, 4.5 and 5 give 4.5.
        score.setText(average(1,String.valueOf(bean.getStar()),String.valueOf(bean.getProStar()),String.valueOf(bean.getAtitudeStar())));
        // The percentage uses only the service star, scaled by 20, so a star of 4.5 shows "90.0%".
        percentage.setText(bean.getStar() * 20.0f + "%");
    }

    @Override
    protected int provideRootLayout() {
        return R.layout.activity_server_comment_list;
    }
    
    /**
     * Implementing LoadMoreModule is what gives this adapter the load-more module used in init.
     */
    private static class CommentAdapter extends BaseAdapter<CommentBean> implements LoadMoreModule{

        public CommentAdapter() {
            super(R.layout.item_server_comment);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CommentBean item) {
            // Each row shows the commenter's avatar as a circle, the nickname, the content and the
            // creation timestamp formatted as yyyy.MM.dd.
            GlideUtils.displayCircleImage(item.getUser().getAvatar(),helper.getView(R.id.avatar));
            helper.setText(R.id.name,item.getUser().getNickname())
                    .setText(R.id.content,item.getContent())
                    .setText(R.id.time, DateUtils.stampToDate(item.getCreateTime(),"yyyy.MM.dd"));
        }
    }
}
