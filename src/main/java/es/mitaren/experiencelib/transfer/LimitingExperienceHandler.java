/*
 * Wraps another IExperienceHandler, given directly or through a Supplier, on top of
 * DelegatingExperienceHandler. It caps each insert and extract request at its own limits before
 * forwarding it. The capped methods report these limits rather than the wrapped handler's.
 * Everything else, including the recipe variants, comes from the base class.
 */
package es.mitaren.experiencelib.transfer;

import es.mitaren.experiencelib.api.capability.IExperienceHandler;
import es.mitaren.experiencelib.util.TransferPreconditions;

import java.util.function.Supplier;

import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public class LimitingExperienceHandler extends DelegatingExperienceHandler {
    protected long maxInsert;
    protected long maxExtract;
    
    /**
     * Both limits must be non-negative; they are checked after the delegate is handed to the base
     * class.
     */
    public LimitingExperienceHandler(IExperienceHandler delegate, long maxInsert, long maxExtract) {
        super(delegate);
        TransferPreconditions.checkNonNegative(maxExtract);
        TransferPreconditions.checkNonNegative(maxInsert);
        this.maxExtract = maxExtract;
        this.maxInsert = maxInsert;
    }

    public LimitingExperienceHandler(Supplier<IExperienceHandler> delegate, long maxInsert, long maxExtract) {
        super(delegate);
        TransferPreconditions.checkNonNegative(maxExtract);
        TransferPreconditions.checkNonNegative(maxInsert);
        this.maxExtract = maxExtract;
        this.maxInsert = maxInsert;
    }

    @Override
    public long getMaxExtract(int tank) {
        return this.maxExtract;
    }

    @Override
    public long getMaxInsert(int tank) {
        return this.maxInsert;
    }

    @Override
    public long insert(int tank, final long amount, TransactionContext context) {
        TransferPreconditions.checkNonNegative(amount);
        // Example: a request of 500 with maxInsert 64 forwards 64, and the delegate may still
        // accept less.
        long toInsert = Math.min(amount, maxInsert);
        // A zero limit or a zero request returns 0 without calling the delegate.
        return toInsert <= 0 ? 0L : super.insert(tank, toInsert, context);
    }

    @Override
    public long extract(int tank, final long amount, TransactionContext context) {
        TransferPreconditions.checkNonNegative(amount);
        // Same rule for extraction: a zero limit or zero request never reaches the delegate.
        long toExtract = Math.min(amount, maxExtract);
        return toExtract <= 0 ? 0L : super.extract(tank, toExtract, context);
    }
}
