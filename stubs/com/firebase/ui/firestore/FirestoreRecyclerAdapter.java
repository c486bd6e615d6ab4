// Stand-in for FirebaseUI's FirestoreRecyclerAdapter: a RecyclerView adapter over the live result of a query
// of the Firestore stand-in; it listens from construction and maps each row to the model class.
package com.firebase.ui.firestore;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.List;

public abstract class FirestoreRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final FirestoreRecyclerOptions<T> options;
    private List<DocumentSnapshot> snapshots = new ArrayList<>();

    public FirestoreRecyclerAdapter(@NonNull FirestoreRecyclerOptions<T> options) {
        this.options = options;
        options.query.addSnapshotListener((value, error) -> {
            if (value != null) {
                snapshots = value.getDocuments();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return snapshots.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, snapshots.get(position).toObject(options.modelClass));
    }

    protected abstract void onBindViewHolder(@NonNull VH holder, int position, @NonNull T model);
}
