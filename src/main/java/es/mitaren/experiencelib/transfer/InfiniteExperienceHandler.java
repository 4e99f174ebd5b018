/*
 * A one-tank source that never empties and never fills. Extraction returns the full requested
 * amount, insertion returns 0, and amount and capacity report Long.MAX_VALUE. Setters are ignored.
 * The tank index and the transaction are never used, so nothing is recorded and repeated calls
 * give the same results.
 */
package es.mitaren.experiencelib.transfer;

import es.mitaren.experiencelib.api.ExperienceResource;
import es.mitaren.experiencelib.api.capability.IExperienceHandler;
import es.mitaren.experiencelib.util.TransferPreconditions;

import net.neoforged.neoforge.transfer.transaction.TransactionContext;

public class InfiniteExperienceHandler implements IExperienceHandler {
    @Override
    public long getMaxExtract(int tank) {
        return Long.MAX_VALUE;
    }

    @Override
    public long getMaxInsert(int tank) {
        // Matches insert and insertRecipe, which accept nothing.
        return 0;
    }

    @Override
    public void setExperience(int tank, long amount) {}

    @Override
    public void setCapacity(int tank, long amount) {}

    @Override
    public long insert(int tank, long maxAmount, TransactionContext transaction) {
        TransferPreconditions.checkNonNegative(maxAmount);
        return 0;
    }

    @Override
    public long extract(int tank, long maxAmount, TransactionContext transaction) {
        TransferPreconditions.checkNonNegative(maxAmount);
        // The request comes back unchanged with no state kept, so extracting 500 yields 500 every
        // time.
        return maxAmount;
    }

    @Override
    public long insertRecipe(int tank, long maxAmount, TransactionContext transaction) {
        TransferPreconditions.checkNonNegative(maxAmount);
        return 0;
    }

    @Override
    public long extractRecipe(int tank, long maxAmount, TransactionContext transaction) {
        TransferPreconditions.checkNonNegative(maxAmount);
        // Recipe extraction also returns the full request.
        return maxAmount;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public long getAmountAsLong(int index) {
        // The amount never decreases, since extraction changes nothing.
        return Long.MAX_VALUE;
    }

    @Override
    public long getCapacityAsLong(int index, ExperienceResource resource) {
        return Long.MAX_VALUE;
    }
}
