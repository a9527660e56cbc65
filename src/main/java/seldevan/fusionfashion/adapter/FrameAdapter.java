/*
 * Lists an array of bitmaps in a RecyclerView, using a row layout and an entry animation that the
 * caller passes in as resource ids. Binding puts the bitmap at the row's position into the row
 * image and animates the row only the first time that position, or a higher one, is reached. A tap
 * on a row reports its adapter position to the registered listener, then bounces that row's image.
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

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.Holder> {
    private Bitmap[] images;
    private Context context;
    LayoutInflater layoutInflater;
    public OnClickListener onClickListener;
    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    private int lastPosition = -1;
    private int layout;
    private int anim;
    private boolean isVertical;

    /**
     * The same layout and anim ids serve every row, and the length of images sets the item count.
     */
    public FrameAdapter(Context context, Bitmap[] images, int layout, int anim) {
        this.context = context;
        this.images = images;
        this.layoutInflater = LayoutInflater.from(context);
        this.layout = layout;
        this.anim = anim;
    }

    /**
     * A null argument is ignored, so any listener set before stays in place.
     */
    public void setClick(OnClickListener onClickListener) {
        if (onClickListener != null) {
            this.onClickListener = onClickListener;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(layoutInflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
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
            Animation animation = AnimationUtils.loadAnimation(context, anim);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;

        public Holder(View itemView) {
            super(itemView);
            // The given row layout must hold a view with id_rv_img, because binding writes each
            // bitmap into it.
            this.imageView = itemView.findViewById(R.id.id_rv_img);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onClickListener.onClickFrame(getAdapterPosition());
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.bounce);
            imageView.startAnimation(animation);
        }
    }

    public interface OnClickListener {
        void onClickFrame(int position);
    }
}
