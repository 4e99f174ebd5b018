// Stand-in for NeoForge's SnapshotJournal: one snapshot per transaction level, taken before the
// first change at that level.
package net.neoforged.neoforge.transfer.transaction;

import java.util.ArrayList;
import java.util.List;

import org.jspecify.annotations.Nullable;

public abstract class SnapshotJournal<T> {
    private final List<@Nullable T> snapshots = new ArrayList<>();

    protected abstract T createSnapshot();

    protected abstract void revertToSnapshot(T snapshot);

    /**
     * Runs after the root transaction committed, with the state from before it.
     */
    protected void onRootCommit(T originalState) {
    }

    public void updateSnapshots(TransactionContext transaction) {
        Transaction current = (Transaction) transaction;
        int depth = current.depth();
        while (snapshots.size() <= depth) snapshots.add(null);
        if (snapshots.get(depth) == null) {
            snapshots.set(depth, createSnapshot());
            current.journals.add(this);
        }
    }

    /**
     * Returns what to run once the root transaction has closed, if anything.
     */
    @Nullable Runnable close(Transaction transaction, boolean commit) {
        int depth = transaction.depth();
        T snapshot = snapshots.set(depth, null);
        if (!commit) {
            revertToSnapshot(snapshot);
        } else if (depth == 0) {
            return () -> onRootCommit(snapshot);
        } else if (snapshots.get(depth - 1) == null) {
            snapshots.set(depth - 1, snapshot);
            transaction.parent().journals.add(this);
        }
        return null;
    }
}
