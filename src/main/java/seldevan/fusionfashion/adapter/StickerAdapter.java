/*
 * Lists sticker bitmaps in a RecyclerView with a fixed row layout, sliding each row in from the
 * right the first time its position, or a higher one, is bound. A tap reports the row's adapter
 * position to the registered listener and then bounces its image. The listener is set through
 * setClick, and images holds one bitmap per row.
 */
package seldevan.fusionfashion.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import seldevan.fusionfashion.R;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {
    private Bitmap[] images;
    private Context context;
    LayoutInflater layoutInflater;
    public OnClickListener onClickListener;
    /**
     * Highest position animated so far; -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;

    public StickerAdapter(Context context, Bitmap[] images) {
        this.context = context;
        this.images = images;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Null is ignored, so the listener set before stays in place.
     */
    public void setClick(OnClickListener onClickListener) {
        if (onClickListener != null) {
            this.onClickListener = onClickListener;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(layoutInflater.inflate(R.layout.rv_sticker_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The bitmap index is the adapter position itself, so images sets both the row content
        // and, through its length, the item count.
        holder.imageView.setImageBitmap(images[position]);
        setAnimation(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;

        public Holder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.id_rv_img);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener gets the position the row holds now, and the bounce is started only
            // after the listener returns.
            onClickListener.onClickSticker(getAdapterPosition());
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
            imageView.startAnimation(animation);
        }
    }

    public interface OnClickListener {
        void onClickSticker(int position);
    }
}
