/*
 * Lists comments as rows holding the writer's name, a date, the comment text and a round profile
 * picture. Each bind reads the CommentListBean at its position. Any text that is null, empty or
 * "null" in any case is shown as an empty string, so a reused row never keeps an earlier comment's
 * text. The photo is loaded by URL when present; otherwise the bundled profile drawable is loaded
 * through the same Picasso call chain.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.LorraVo.R;
import com.LorraVo.bean.CommentListBean;
import com.LorraVo.helper.SharedPreferenceManager;
import com.LorraVo.helper.TransparentProgressDialog;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyViewHolder> {

    Context context;
    TransparentProgressDialog pd;
    ArrayList<CommentListBean> arraylist;
    String USER_ID ="";
    SharedPreferenceManager sharedPreferenceManager;



    public CommentAdapter(Context context, ArrayList<CommentListBean> arraylist) {
        this.context = context;
        this.arraylist = arraylist;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_comment, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        String stringUserName= arraylist.get(position).getFULL_NAME();

        if (stringUserName != null && (!stringUserName.equalsIgnoreCase("")&& (!stringUserName.equalsIgnoreCase("null")))) {

            holder.tv_username.setText(arraylist.get(position).getFULL_NAME());

        }
        else {

            holder.tv_username.setText("");

        }

        if (arraylist.get(position).getREG_DATE() != null && (!arraylist.get(position).getREG_DATE().equalsIgnoreCase("")&& (!arraylist.get(position).getREG_DATE().equalsIgnoreCase("null")))) {
            holder.tv_date.setText(arraylist.get(position).getREG_DATE());
        }
        else {
            holder.tv_date.setText("");
        }
        // REMARK is read as a field directly, unlike the getters used for the other values.
        if (arraylist.get(position).REMARK != null && (!arraylist.get(position).REMARK.equalsIgnoreCase("")&& (!arraylist.get(position).REMARK.equalsIgnoreCase("null")))) {
            holder.tv_Usercomment.setText(arraylist.get(position).REMARK);
        }
        else {

            holder.tv_Usercomment.setText("");


        }

        if (arraylist.get(position).getPROFILE_PHOTO() != null && (!arraylist.get(position).getPROFILE_PHOTO().equalsIgnoreCase("")&& (!arraylist.get(position).getPROFILE_PHOTO().equalsIgnoreCase("null")))) {

            // fit() resizes the image to the view's measured size, so the request waits until the
            // view has been laid out. The profile drawable shows while the photo loads.
            Picasso.with(context).load(arraylist.get(position).getPROFILE_PHOTO()).placeholder(R.drawable.profile).fit()
                    .into(holder.ivProfileImg);


        }
        else
            {

            // Loading the drawable through Picasso rather than setting it directly replaces any
            // pending URL request on this view, so a late photo meant for an earlier row cannot
            // overwrite the default.
            Picasso.with(context).load(R.drawable.profile).placeholder(R.drawable.profile).fit().into(holder.ivProfileImg);



        }
            }






    @Override
    public int getItemCount() {
        return arraylist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder    {

        CircleImageView ivProfileImg;
        TextView tvPageTitle;
        ImageView ivLike, ivUnlike;
        AppCompatTextView tv_username,tv_date,tv_Usercomment;


        public MyViewHolder(View view) {
            super(view);


            // The profile view is a CircleImageView, which draws the loaded image cropped to a
            // circle.
            ivProfileImg = view.findViewById(R.id.img_userProfile);
            tv_username = view.findViewById(R.id.tv_username);
            tv_date = view.findViewById(R.id.tv_date);
            tv_Usercomment = view.findViewById(R.id.tv_Usercomment);


        }
    }
}
