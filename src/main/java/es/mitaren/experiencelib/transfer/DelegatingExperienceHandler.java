/*
 * Forwards every IExperienceHandler call to a handler fetched from a supplier at the moment of the
 * call, so the target can change from one call to the next. The constructor taking a plain handler
 * wraps it in a supplier that always returns that handler. Setters and transfer methods pass their
 * amount through TransferPreconditions.checkNonNegative before forwarding, while the query methods
 * forward unchanged. Tank indices are not checked here and are left to the delegate.
 */
package es.mitaren.experiencelib.transfer;

import es.mitaren.experiencelib.api.ExperienceResource;
import es.mitaren.experiencelib.api.capability.IExperienceHandler;
import es.mitaren.experiencelib.util.TransferPreconditions;

import java.util.Objects;
import java.util.function.Supplier;

import lombok.AllArgsConstructor;

import net.neoforged.neoforge.transfer.transaction.TransactionContext;

/**
 * Delegates calls to another {@link IExperienceHandler}. See the Javadocs of {@link IExperienceHandler} for more
 * details.
 * <p>
 * This class can also be extended to provide additional functionality and logic, if necessary. By default, all methods
 * are directly delegated to the result of the {@code delegate} field.
 */
@AllArgsConstructor
public class DelegatingExperienceHandler implements IExperienceHandler {
    protected final Supplier<IExperienceHandler> delegate;

    public DelegatingExperienceHandler(IExperienceHandler delegate) {
        // A null handler fails here at construction rather than at the first delegated call.
        Objects.requireNonNull(delegate);
        this.delegate = () -> delegate;
    }

    /**
     * {@return the current delegated {@link IExperienceHandler}}
     */
    public IExperienceHandler getDelegate() {
        // Callers that keep the returned handler may hold one the supplier no longer returns.
        return delegate.get();
    }

    @Override
    public long getMaxExtract(int tank) {
        return getDelegate().getMaxExtract(tank);
    }

    @Override
    public long getMaxInsert(int tank) {
        return getDelegate().getMaxInsert(tank);
    }

    @Override
    public void setExperience(int tank, long amount) {
        // The check runs before the delegate is reached, whatever validation the delegate does
        // itself.
        TransferPreconditions.checkNonNegative(amount);
        getDelegate().setExperience(tank, amount);
    }

    @Override
    public void setCapacity(int tank, long amount) {
        TransferPreconditions.checkNonNegative(amount);
        getDelegate().setCapacity(tank, amount);
    }

    @Override
    public long insert(int tank, long amount, TransactionContext transaction) {
        TransferPreconditions.checkNonNegative(amount);
        // The result is whatever the delegate reports, under the same transaction.
        return getDelegate().insert(tank, amount, transaction);
    }

    @Override
    public long extract(int tank, long amount, TransactionContext transaction) {
        TransferPreconditions.checkNonNegative(amount);
        return getDelegate().extract(tank, amount, transaction);
    }

    @Override
    public long insertRecipe(int tank, long amount, TransactionContext transaction) {
        TransferPreconditions.checkNonNegative(amount);
        return getDelegate().insertRecipe(tank, amount, transaction);
    }

    @Override
    public long extractRecipe(int tank, long amount, TransactionContext transaction) {
        TransferPreconditions.checkNonNegative(amount);
        return getDelegate().extractRecipe(tank, amount, transaction);
    }

    @Override
    public int size() {
        // Size, amount and capacity come straight from the current delegate, so they can change
        // when the supplier's result changes.
        return getDelegate().size();
    }

    @Override
    public long getAmountAsLong(int index) {
        return getDelegate().getAmountAsLong(index);
    }

    @Override
    public long getCapacityAsLong(int index, ExperienceResource resource) {
        return getDelegate().getCapacityAsLong(index, resource);
    }
}
