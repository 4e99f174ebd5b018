/*
 * Stores XP as ExperienceStack entries in NeoForge's StacksResourceHandler, one stack per tank,
 * with a single capacity shared by every tank. The base API works in ints, so long requests are
 * sent in int-sized chunks and long values are saturated when handed to it. insert and extract
 * first cap the request at maxInsert or maxExtract, while the recipe variants pass it on uncapped.
 * Any change to a stack calls the optional listener.
 */
package es.mitaren.experiencelib.transfer;

import com.google.common.primitives.Ints;

import es.mitaren.experiencelib.api.ExperienceResource;
import es.mitaren.experiencelib.api.ExperienceStack;
import es.mitaren.experiencelib.api.capability.IContentsListener;
import es.mitaren.experiencelib.api.capability.IExperienceHandler;
import es.mitaren.experiencelib.util.TransferPreconditions;

import java.util.Objects;

import net.minecraft.core.NonNullList;
import net.neoforged.neoforge.transfer.StacksResourceHandler;
import net.neoforged.neoforge.transfer.resource.Resource;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

import org.jetbrains.annotations.Nullable;

/**
 * This is an implementation of {@link StacksResourceHandler} and {@link IExperienceHandler} holding one or more tanks of {@link ExperienceStack}s
 * that share a single capacity and fixed insertion and extraction limits.
 * The optional {@link IContentsListener} is notified every time an inner stack is modified.
 */
public class LimitedExperienceStacksResourceHandler extends StacksResourceHandler<ExperienceStack, ExperienceResource> implements IExperienceHandler {
    /**
     * Shared by every tank. setCapacity overwrites it, so a change made through one tank index
     * applies to all of them.
     */
    private long defaultCapacity;
    private final long maxInsert;
    private final long maxExtract;
    /**
     * May be null, in which case changes are not reported.
     */
    private final IContentsListener listener;

    public LimitedExperienceStacksResourceHandler(int tanksNumber, long capacity, @Nullable IContentsListener listener) {
        this(tanksNumber, capacity, capacity, listener);
    }

    public LimitedExperienceStacksResourceHandler(NonNullList<ExperienceStack> stacks, long capacity, @Nullable IContentsListener listener) {
        this(stacks, capacity, capacity, listener);
    }

    public LimitedExperienceStacksResourceHandler(int tanksNumber, long capacity, long maxTransfer, @Nullable IContentsListener listener) {
        this(tanksNumber, capacity, maxTransfer, maxTransfer, listener);
    }

    public LimitedExperienceStacksResourceHandler(NonNullList<ExperienceStack> stacks, long capacity, long maxTransfer, @Nullable IContentsListener listener) {
        this(stacks, capacity, maxTransfer, maxTransfer, listener);
    }

    public LimitedExperienceStacksResourceHandler(int tanksNumber, long capacity, long maxInsert, long maxExtract, @Nullable IContentsListener listener) {
        // The checks run before super(...), so negative arguments fail before the base handler
        // creates any tanks.
        TransferPreconditions.checkNonNegative(tanksNumber, capacity, maxInsert, maxExtract);
        // Every tank starts as ExperienceStack.EMPTY, and contents are serialized with
        // ExperienceStack.CODEC.
        super(tanksNumber, ExperienceStack.EMPTY, ExperienceStack.CODEC.codec());
        this.defaultCapacity = capacity;
        this.maxInsert = maxInsert;
        this.maxExtract = maxExtract;
        this.listener = listener;
    }

    public LimitedExperienceStacksResourceHandler(NonNullList<ExperienceStack> stacks, long capacity, long maxInsert, long maxExtract, @Nullable IContentsListener listener) {
        TransferPreconditions.checkNonNegative(capacity, maxInsert, maxExtract);
        // The given list supplies the initial contents, so the tank count is the list size.
        super(stacks, ExperienceStack.EMPTY, ExperienceStack.CODEC.codec());
        this.defaultCapacity = capacity;
        this.maxInsert = maxInsert;
        this.maxExtract = maxExtract;
        this.listener = listener;
    }

    @Override
    public void onContentsChanged(int index, ExperienceStack previousContents) {
        if(listener != null) {
            listener.onContentsChanged();
        }
    }

    @Override
    public ExperienceResource getResourceFrom(ExperienceStack stack) {
        return ExperienceResource.of(stack);
    }

    @Override
    public int getAmountFrom(ExperienceStack stack) {
        // The base handler counts in ints, so amounts above Integer.MAX_VALUE are reported as
        // Integer.MAX_VALUE.
        return Ints.saturatedCast(stack.getAmount());
    }

    @Override
    public ExperienceStack getStackFrom(ExperienceResource resource, int amount) {
        return resource.toStack(amount);
    }

    @Override
    public ExperienceStack copyOf(ExperienceStack stack) {
        return stack.copy();
    }

    @Override
    public int getCapacity(int index, ExperienceResource resource) {
        // The same saturation as for amounts: a long capacity above Integer.MAX_VALUE appears as
        // Integer.MAX_VALUE to the int-based base.
        return Ints.saturatedCast(defaultCapacity);
    }

    @Override
    public long getCapacityAsLong(int index, ExperienceResource resource) {
        return defaultCapacity;
    }

    @Override
    public long getMaxExtract(int tank) {
        // Throws IndexOutOfBoundsException for a tank outside 0 to size() - 1.
        Objects.checkIndex(tank, this.size());
        return this.maxExtract;
    }

    @Override
    public long getMaxInsert(int tank) {
        Objects.checkIndex(tank, this.size());
        return this.maxInsert;
    }

    @Override
    public void setExperience(int tank, long amount) {
        // Replaces the tank's stack directly. The int count passed to set is saturated at
        // Integer.MAX_VALUE.
        Objects.checkIndex(tank, this.size());
        set(tank, ExperienceResource.of(amount), Ints.saturatedCast(amount));
    }

    @Override
    public void setCapacity(int tank, long amount) {
        // Only the shared capacity changes; stacks already above the new value are left as they
        // are here.
        validate(tank, amount);
        this.defaultCapacity = amount;
    }

    /**
     * Generic over Number so int and long callers share one check: the tank index first, then the
     * sign of the amount.
     */
    private <T extends Number> void validate(int tank, T amount) {
        Objects.checkIndex(tank, size());
        TransferPreconditions.checkNonNegative(amount);
    }

    // Transfers in int-sized chunks until the amount is done or the handler stops accepting.
    private long internalInsert(final int tank, long amount, TransactionContext transaction) {
        // Each pass requests at most Integer.MAX_VALUE. For 3,000,000,000 the first pass asks for
        // 2,147,483,647; if all of it is taken, the second asks for the remaining 852,516,353.
        validate(tank, amount);
        long inserted = 0L, lastInserted = 0L;
        while (lastInserted != amount && amount > 0) {
            lastInserted = this.insert(tank, ExperienceResource.of(amount), Ints.saturatedCast(amount), transaction);
            // Stops once the base handler accepts nothing, for example a full tank, so the loop
            // cannot spin forever.
            if (lastInserted == 0L) {
                break;
            }
            inserted += lastInserted;
            // amount now holds what is still left to move.
            amount -= lastInserted;
        }
        return inserted;
    }

    private long internalExtract(final int tank, long amount, TransactionContext transaction) {
        // Mirrors internalInsert, taking int-sized chunks until the request is done or nothing
        // more comes out.
        validate(tank, amount);
        long extracted = 0L, lastExtracted = 0L;
        while (lastExtracted != amount && amount > 0) {
            lastExtracted = this.extract(tank, ExperienceResource.of(amount), Ints.saturatedCast(amount), transaction);
            if (lastExtracted == 0L) {
                break;
            }
            extracted += lastExtracted;
            amount -= lastExtracted;
        }
        return extracted;
    }

    @Override
    public long insert(final int tank, long amount, TransactionContext transaction) {
        // The rate cap applies to the whole call before chunking, e.g. a request of 500 with
        // maxInsert 200 moves at most 200.
        return this.internalInsert(tank, Math.min(amount, maxInsert), transaction);
    }

    @Override
    public long extract(final int tank, long amount, TransactionContext transaction) {
        // The cap is applied the same way on the way out: with maxExtract 200, a request of 500
        // removes at most 200.
        return this.internalExtract(tank, Math.min(amount, maxExtract), transaction);
    }

    @Override
    public long insertRecipe(int tank, long amount, TransactionContext context) {
        // Recipe transfers skip maxInsert and are bounded only by capacity.
        validate(tank, amount);
        return this.internalInsert(tank, amount, context);
    }

    @Override
    public long extractRecipe(int tank, long amount, TransactionContext context) {
        // Recipe transfers skip maxExtract and are bounded only by the tank's contents.
        validate(tank, amount);
        return this.internalExtract(tank, amount, context);
    }
}
