/*
 * Shows a scrollable list of question records, each as a card with the question text and answer.
 * Binding collapses answers of 40 or more characters to one line and reveals a show button. The
 * holder's show and hide buttons then switch between one line and unlimited lines. Tapping a card
 * whose image differs from a fixed default image address opens a full-width dialog with the answer
 * and a zoomable image loaded by Picasso.
 */
package com.synozo.grapesmaster.beans;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.synozo.grapesmaster.R;
import com.synozo.grapesmaster.helper.TouchImageView;

import java.util.ArrayList;

public class RecyclerQuestionList extends RecyclerView.Adapter<RecyclerQuestionList.MyViewHolder> {


    public ArrayList<QuestionList> list;
    public Context context;
    private Dialog dialog;
    /**
     * Written by a card tap just before the dialog is built; inside onBindViewHolder, the
     * parameter of the same name hides it.
     */
    int position;
    TouchImageView touchImageView;


    public RecyclerQuestionList(ArrayList<QuestionList> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_question_list, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The image view is hidden on every bind, so cards never show an image inline; images
        // appear only in the zoom dialog.
        holder.imageViewQuestion.setVisibility(View.GONE);
        holder.textViewQuestion.setText(list.get(position).getQuestion());
        holder.textViewAnswer.setText(list.get(position).getQuestionAnswer());
        // String.valueOf turns a null answer into "null", which is four characters, so it takes
        // the short branch instead of throwing. Example: a 45-character answer gets one line and a
        // visible show button, while a 39-character answer shows in full with both buttons
        // invisible.
        if (String.valueOf(list.get(position).getQuestionAnswer()).length() >= 40) {
            holder.textViewAnswer.setMaxLines(1);
            holder.imageButtonShow.setVisibility(View.VISIBLE);
            // Each branch sets both buttons and the line limit because a recycled holder keeps the
            // expanded or collapsed state of the item it showed before.
            holder.imageButtonHide.setVisibility(View.INVISIBLE);
        } else {
            holder.textViewAnswer.setMaxLines(Integer.MAX_VALUE);
            holder.imageButtonShow.setVisibility(View.INVISIBLE);
            holder.imageButtonHide.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public TextView textViewQuestion;
        public TextView textViewAnswer;
        public ImageView imageViewQuestion;
        public ImageButton imageButtonShow, imageButtonHide;
        CardView cardView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewQuestion = itemView.findViewById(R.id.tvQuestionListQuestion);
            textViewAnswer = itemView.findViewById(R.id.tvQuestionListAnswer);
            imageViewQuestion = itemView.findViewById(R.id.ivQuestionRecyclerImage);
            imageButtonShow = itemView.findViewById(R.id.ibQuestionListShow);
            imageButtonHide = itemView.findViewById(R.id.ibQuestionListHide);
            cardView = itemView.findViewById(R.id.cvQuestionList);
            imageButtonShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageButtonShow.setVisibility(View.INVISIBLE);
                    imageButtonHide.setVisibility(View.VISIBLE);
                    textViewAnswer.setMaxLines(Integer.MAX_VALUE);
                }
            });
            imageButtonHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imageButtonHide.setVisibility(View.INVISIBLE);
                    imageButtonShow.setVisibility(View.VISIBLE);
                    textViewAnswer.setMaxLines(1);
                }
            });
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the record's current index in the list, which stays correct
            // even if items shifted after this holder was bound.
            position = getAdapterPosition();
            // Only open the zoom dialog when the question has its own image
            if (!list.get(position).getImage().equalsIgnoreCase("http://api.grapes.example/Images/Default.png")) {
                buildDialogZoom(R.style.DialogTheme, "Left - Right Animation!", position);
            }
        }
    }

    /**
     * Sizes the dialog to the screen width with content height and applies animationSource as the
     * window animation style, then shows it. It then fills in the answer text and starts an
     * asynchronous Picasso load into the zoomable image, with the launcher icon shown while
     * loading and on failure. Each tap makes a new Dialog and stores it in the dialog field.
     */
    private void buildDialogZoom(int animationSource, String dialogTitle, int position) {

        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.image_zoom_alert);
        dialog.setCancelable(true);
        dialog.getWindow().getAttributes().windowAnimations = animationSource;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.show();

        TextView textView = (TextView) dialog.findViewById(R.id.tvDialogAnswer);
        touchImageView = dialog.findViewById(R.id.tivImageZoomAlert);
        textView.setText(list.get(position).getQuestionAnswer());
        Picasso.with(context).load(list.get(position).getImage())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(touchImageView);
    }
}
