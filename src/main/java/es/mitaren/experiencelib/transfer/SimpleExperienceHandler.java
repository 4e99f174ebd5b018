/*
 * Keeps one XP tank in a long, with capacity and per-call rate limits that can all be changed
 * after construction. Transfers clamp by the request, the free space or stored amount, and the
 * rate limit. They record a journal snapshot before changing the amount, so aborting the
 * transaction restores the earlier value. When the outermost transaction commits with a net
 * change, onExperienceChange receives the previous amount. The recipe variants skip the rate
 * limits.
 */
package es.mitaren.experiencelib.transfer;

import es.mitaren.experiencelib.api.ExperienceResource;
import es.mitaren.experiencelib.api.capability.IExperienceHandler;
import es.mitaren.experiencelib.util.TransferPreconditions;

import net.neoforged.neoforge.transfer.transaction.SnapshotJournal;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

/**
 * A simple implementation of {@link IExperienceHandler} acting as if there is a single tank containing XP.
 * The maximum insertion, extraction and total storage of the tank can be configured.
 */
public class SimpleExperienceHandler implements IExperienceHandler {
    protected long amount = 0L;
    protected long capacity;
    protected long maxInsert;
    protected long maxExtract;
    /**
     * Journals amount for the transaction system; every transactional change must call
     * updateSnapshots before writing.
     */
    protected final ExperienceJournal journal = new ExperienceJournal();

    public SimpleExperienceHandler(long capacity) {
        // Uses the capacity as both rate limits, so one call can fill or drain the whole tank.
        this(capacity, capacity, capacity);
    }

    /**
     * The parameter order is maxExtract before maxInsert, unlike the field order.
     */
    public SimpleExperienceHandler(long capacity, long maxExtract, long maxInsert) {
        this.capacity = capacity;
        this.maxInsert = maxInsert;
        this.maxExtract = maxExtract;
    }

    // --- SINGLE XP TANK --- //

    @Override
    public long getMaxExtract(int tank) {
        return this.maxExtract;
    }

    @Override
    public long getMaxInsert(int tank) {
        return this.maxInsert;
    }

    @Override
    public void setMaxExtract(int tank, long maxExtract) {
        this.maxExtract = maxExtract;
    }

    @Override
    public void setMaxInsert(int tank, long maxInsert) {
        this.maxInsert = maxInsert;
    }

    @Override
    public void setExperience(int tank, long amount) {
        // Clamps to capacity (100 capacity, 150 requested gives 100). It is not journaled, so it
        // cannot be rolled back and fires no onExperienceChange.
        this.amount = Math.min(amount, this.capacity);
    }

    @Override
    public void setCapacity(int tank, long amount) {
        this.capacity = amount;
        // Re-applies the stored amount so it is cut down to the new capacity, e.g. 80 stored with
        // a new capacity of 50 leaves 50.
        this.setExperience(tank, this.amount);
    }

    @Override
    public long insert(int tank, long amount, TransactionContext context) {
        TransferPreconditions.checkNonNegative(amount);
        // Example: capacity 100, 70 stored, maxInsert 50, a request of 40 gives min(40, min(30,
        // 50)) = 30.
        long toInsert = Math.min(amount, Math.min(capacity - this.amount, maxInsert));

        if (toInsert > 0) {
            // Must come before the change so the snapshot holds the pre-change amount.
            this.journal.updateSnapshots(context);
            this.amount += toInsert;
            return toInsert;
        }

        return 0;
    }

    @Override
    public long extract(int tank, long amount, TransactionContext context) {
        TransferPreconditions.checkNonNegative(amount);
        // Example: 20 stored, request 50, maxExtract 30 gives min(20, min(50, 30)) = 20.
        long toExtract = Math.min(this.amount, Math.min(amount, maxExtract));

        if (toExtract > 0) {
            this.journal.updateSnapshots(context);
            this.amount -= toExtract;
            return toExtract;
        }

        return 0;
    }

    @Override
    public long insertRecipe(int tank, long amount, TransactionContext context) {
        TransferPreconditions.checkNonNegative(amount);
        // No maxInsert here; only the free space limits a recipe insert.
        long toInsert = Math.min(amount, capacity - this.amount);
        if (toInsert > 0) {
            this.journal.updateSnapshots(context);
            this.amount += toInsert;
            return toInsert;
        }

        return 0;
    }

    @Override
    public long extractRecipe(int tank, long amount, TransactionContext context) {
        TransferPreconditions.checkNonNegative(amount);
        // No maxExtract here; only the stored amount limits a recipe extract.
        long toExtract = Math.min(this.amount, amount);
        if (toExtract > 0) {
            this.journal.updateSnapshots(context);
            this.amount -= toExtract;
            return toExtract;
        }

        return 0;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public long getAmountAsLong(int index) {
        return this.amount;
    }

    @Override
    public long getCapacityAsLong(int index, ExperienceResource resource) {
        return this.capacity;
    }

    /**
     * An inner class, so it reads and writes the enclosing handler's amount field directly.
     */
    protected class ExperienceJournal extends SnapshotJournal<Long> {

        @Override
        protected Long createSnapshot() {
            return amount;
        }

        @Override
        protected void revertToSnapshot(Long snapshot) {
            amount = snapshot;
        }

        @Override
        protected void onRootCommit(Long originalState) {
            // originalState is the amount before the root transaction. Inserting 10 and then
            // extracting 10 in one transaction leaves no net change, so no callback fires.
            long previousAmount = originalState;
            if (amount != previousAmount) {
                onExperienceChange(previousAmount);
            }
        }
    }
}
