// Stand-in for NeoForge's Transaction: nested transactions on one thread. Closing one that was not
// committed reverts what its journals recorded; a commit hands them to the parent, and the root's
// commit keeps them.
package net.neoforged.neoforge.transfer.transaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jspecify.annotations.Nullable;

public final class Transaction implements AutoCloseable, TransactionContext {
    private static final ThreadLocal<Transaction> CURRENT = new ThreadLocal<>();
    private final @Nullable Transaction parent;
    final List<SnapshotJournal<?>> journals = new ArrayList<>();
    private boolean open = true;

    private Transaction(@Nullable Transaction parent) {
        this.parent = parent;
    }

    public static Transaction open(@Nullable TransactionContext parent) {
        if (parent != CURRENT.get()) {
            throw new IllegalStateException(parent == null ? "A root transaction is already open" : "The parent is not the innermost open transaction");
        }
        Transaction transaction = new Transaction((Transaction) parent);
        CURRENT.set(transaction);
        return transaction;
    }

    public void commit() {
        close(true);
    }

    @Override
    public void close() {
        if (open) close(false);
    }

    private void close(boolean commit) {
        if (!open || CURRENT.get() != this) {
            throw new IllegalStateException("Only the innermost open transaction can be closed");
        }
        open = false;
        CURRENT.set(parent);
        journals.stream().map(journal -> journal.close(this, commit)).filter(Objects::nonNull).toList().forEach(Runnable::run);
    }

    @Nullable Transaction parent() {
        return parent;
    }

    @Override
    public int depth() {
        return parent == null ? 0 : parent.depth() + 1;
    }
}
