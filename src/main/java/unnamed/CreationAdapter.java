/*
 * Binds each path in the list to a row whose thumbnail is decoded during binding. Taps on the
 * thumbnail, Share and Delete go through one click handler to the listener. Positions come from
 * the holder at tap time, so they index the same list the adapter counts.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alberio.editor.autumnphotoeditor.R;

import java.util.ArrayList;

/**
 * One row a saved picture: its thumbnail opens the zoom, Share and Delete call the listener with
 * the row's position.
 */
public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.Holder> {

    /**
     * Each callback receives the adapter position of the tapped row, an index into paths.
     */
    public interface Listener {
        void showImageZoom(int pos);

        void confirmDelete(int pos);

        void shareImage(int position);
    }

    /**
     * Target box for BitmapLoader: a photo is sampled down by powers of two while both sides stay
     * at least 240 pixels.
     */
    private static final int[] THUMBNAIL_SIZE = {240, 240};
    private final Context context;
    private final Listener listener;
    private final ArrayList<String> paths;

    public CreationAdapter(Context context, Listener listener, ArrayList<String> paths) {
        this.context = context;
        this.listener = listener;
        this.paths = paths;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_creation, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Decodes synchronously on every bind, so scrolling back to a row decodes its file again.
        holder.thumbnail.setImageBitmap(BitmapLoader.load(context, THUMBNAIL_SIZE, paths.get(position)));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView thumbnail;

        Holder(View row) {
            super(row);
            thumbnail = row.findViewById(R.id.iv_thumb);
            thumbnail.setOnClickListener(this);
            row.findViewById(R.id.tv_share).setOnClickListener(this);
            row.findViewById(R.id.tv_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Read at click time rather than captured at bind, so it follows rows that moved after
            // a deletion and a refresh.
            int position = getAdapterPosition();
            // The holder is the listener for all three views, so the view id picks the callback;
            // any other id does nothing.
            switch (view.getId()) {
                case R.id.iv_thumb:
                    listener.showImageZoom(position);
                    break;
                case R.id.tv_share:
                    listener.shareImage(position);
                    break;
                case R.id.tv_delete:
                    listener.confirmDelete(position);
                    break;
            }
        }
    }
}
