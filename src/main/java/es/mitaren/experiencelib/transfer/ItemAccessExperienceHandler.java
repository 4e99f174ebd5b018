/*
 * Presents an ItemAccess slot holding a stack of identical items as one XP tank, where each item
 * keeps its own XP in a Long data component. Each transfer splits the request evenly over the item
 * count with integer division and clamps the per-item change by capacity and rate. It then swaps
 * the whole stack for items carrying the new component value through ItemAccess.exchange, inside
 * the caller's transaction. Reported amount and capacity are the per-item values multiplied by the
 * item count. Only items of the type read from the access at construction are counted.
 */
package es.mitaren.experiencelib.transfer;

import es.mitaren.experiencelib.api.ExperienceResource;
import es.mitaren.experiencelib.api.capability.IExperienceHandler;
import es.mitaren.experiencelib.util.TransferPreconditions;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.transfer.access.ItemAccess;
import net.neoforged.neoforge.transfer.item.ItemResource;
import net.neoforged.neoforge.transfer.transaction.Transaction;
import net.neoforged.neoforge.transfer.transaction.TransactionContext;

/**
 * This is an implementation of {@link IExperienceHandler} wrapping an {@link ItemAccess} whose items store XP in a data component.
 * Each item has the same capacity, and the items can be inserted into or extracted from up to a fixed rate per item.
 */
public class ItemAccessExperienceHandler implements IExperienceHandler {

    protected final ItemAccess itemAccess;
    /**
     * Item type read from the access once, at construction; resources of any other item report 0
     * XP and refuse insertion.
     */
    protected final Item validItem;
    protected final DataComponentType<Long> experienceComponent;
    /**
     * Capacity of a single item, not of the whole stack; getCapacityAsLong multiplies it by the
     * item count.
     */
    protected final long capacity;
    /**
     * Per-item rate limit: it is compared with the share each item gets (amount / item count), not
     * with the total request.
     */
    protected final long maxInsert;
    protected final long maxExtract;

    /**
     * Uses the capacity as both the insert and the extract limit.
     */
    public ItemAccessExperienceHandler(ItemAccess itemAccess, DataComponentType<Long> experienceComponent, long capacity) {
        this(itemAccess, experienceComponent, capacity, capacity);
    }

    public ItemAccessExperienceHandler(ItemAccess itemAccess, DataComponentType<Long> experienceComponent, long capacity, long maxTransfer) {
        this(itemAccess, experienceComponent, capacity, maxTransfer, maxTransfer);
    }

    /**
     * All three limits are checked to be non-negative before any field is set.
     */
    public ItemAccessExperienceHandler(ItemAccess itemAccess, DataComponentType<Long> experienceComponent, long capacity, long maxInsert, long maxExtract) {
        TransferPreconditions.checkNonNegative(capacity);
        TransferPreconditions.checkNonNegative(maxExtract);
        TransferPreconditions.checkNonNegative(maxInsert);
        this.itemAccess = itemAccess;
        this.validItem = itemAccess.getResource().getItem();
        this.experienceComponent = experienceComponent;
        this.capacity = capacity;
        this.maxInsert = maxInsert;
        this.maxExtract = maxExtract;
    }

    /**
     * Returns how much experience is stored in a single item with the given resource.
     */
    protected long getAmountFrom(ItemResource accessResource) {
        // A resource of another item counts as holding no XP, even if it carries the component.
        if (!accessResource.is(validItem)) {
            return 0L;
        }
        // An item without the component counts as empty.
        return accessResource.getOrDefault(experienceComponent, 0L);
    }

    /**
     * Returns the given resource with its stored experience set to the new amount.
     */
    protected ItemResource update(ItemResource accessResource, long newAmount) {
        // Builds a resource carrying the new value; the access itself is only changed when the
        // caller passes this to exchange.
        return accessResource.with(experienceComponent, newAmount);
    }

    @Override
    public long getMaxExtract(int tank) {
        return maxExtract;
    }

    @Override
    public long getMaxInsert(int tank) {
        return maxInsert;
    }

    @Override
    public void setExperience(int tank, long amount) {
        TransferPreconditions.checkNonNegative(amount);
        // A root transaction (null parent) that is committed at once, so the change applies
        // immediately. The amount is written on every item, so three items set to 50 report 150 in
        // total.
        try (Transaction transaction = Transaction.open(null)) {
            itemAccess.exchange(update(itemAccess.getResource(), amount), itemAccess.getAmount(), transaction);
            transaction.commit();
        }
    }

    @Override
    public void setCapacity(int tank, long amount) {
        TransferPreconditions.checkNonNegative(amount);
    }

    /**
     * Insert the given amount of experience, split evenly across every item in the access.
     */
    @Override
    public long insert(int tank, long amount, TransactionContext context) {
        TransferPreconditions.checkNonNegative(amount);
        int accessAmount = itemAccess.getAmount();
        // An empty slot has nothing to fill.
        if (accessAmount == 0) {
            return 0;
        }
        // Example: 250 XP over 3 items with maxInsert 100 gives 250 / 3 = 83 per item. The
        // remainder of 1 is never inserted.
        long amountPerItem = Math.min(maxInsert, amount / accessAmount);
        // Also reached when the request is smaller than the item count, since the division then
        // gives 0.
        if (amountPerItem == 0) {
            return 0;
        }
        ItemResource accessResource = itemAccess.getResource();
        if (!accessResource.is(validItem)) {
            return 0;
        }
        long currentAmountPerItem = getAmountFrom(accessResource);
        // Clamps to each item's free space. With capacity 100 and 60 stored, min(83, 40) = 40.
        long insertedPerItem = Math.min(amountPerItem, capacity - currentAmountPerItem);
        if (insertedPerItem > 0) {
            ItemResource filledResource = update(accessResource, currentAmountPerItem + insertedPerItem);
            if (!filledResource.isEmpty()) {
                // exchange returns how many items were swapped. The result is the per-item gain
                // times that count, e.g. 40 × 3 = 120.
                return insertedPerItem * itemAccess.exchange(filledResource, accessAmount, context);
            }
        }
        return 0;
    }

    /**
     * Extract experience from all the items in the access.
     */
    @Override
    public long extract(int tank, long amount, TransactionContext context) {
        TransferPreconditions.checkNonNegative(amount);
        int accessAmount = itemAccess.getAmount();
        if (accessAmount == 0) {
            return 0;
        }
        // Example: 100 XP from 4 items with maxExtract 10 gives min(10, 25) = 10 per item.
        long amountPerItem = Math.min(maxExtract, amount / accessAmount);
        if (amountPerItem == 0) {
            return 0;
        }
        ItemResource accessResource = itemAccess.getResource();
        // No explicit item check here: for another item this is 0, so nothing is extracted.
        long currentAmountPerItem = getAmountFrom(accessResource);
        // Each item can give at most what it holds. With 6 stored, min(10, 6) = 6, and the call
        // returns 6 × 4 = 24.
        long extractedPerItem = Math.min(amountPerItem, currentAmountPerItem);
        if (extractedPerItem > 0) {
            ItemResource emptiedResource = update(accessResource, currentAmountPerItem - extractedPerItem);
            if (!emptiedResource.isEmpty()) {
                return extractedPerItem * itemAccess.exchange(emptiedResource, accessAmount, context);
            }
        }
        return 0;
    }

    @Override
    public long insertRecipe(int tank, long amount, TransactionContext context) {
        TransferPreconditions.checkNonNegative(amount);
        int accessAmount = itemAccess.getAmount();
        if (accessAmount == 0) {
            return 0;
        }
        // Unlike insert, maxInsert is not applied: only the item count and per-item free space
        // bound the transfer.
        long amountPerItem = amount / accessAmount;
        if (amountPerItem == 0) {
            return 0;
        }
        ItemResource accessResource = itemAccess.getResource();
        if (!accessResource.is(validItem)) {
            return 0;
        }
        long currentAmountPerItem = getAmountFrom(accessResource);
        long insertedPerItem = Math.min(amountPerItem, capacity - currentAmountPerItem);
        if (insertedPerItem > 0) {
            ItemResource filledResource = update(accessResource, currentAmountPerItem + insertedPerItem);
            if (!filledResource.isEmpty()) {
                return insertedPerItem * itemAccess.exchange(filledResource, accessAmount, context);
            }
        }
        return 0;
    }

    @Override
    public long extractRecipe(int tank, long amount, TransactionContext context) {
        TransferPreconditions.checkNonNegative(amount);
        int accessAmount = itemAccess.getAmount();
        if (accessAmount == 0) {
            return 0;
        }
        // Unlike extract, maxExtract is not applied: only the item count and the XP each item
        // holds bound the transfer.
        long amountPerItem = amount / accessAmount;
        if (amountPerItem == 0) {
            return 0;
        }
        ItemResource accessResource = itemAccess.getResource();
        long currentAmountPerItem = getAmountFrom(accessResource);
        long extractedPerItem = Math.min(amountPerItem, currentAmountPerItem);
        if (extractedPerItem > 0) {
            ItemResource emptiedResource = update(accessResource, currentAmountPerItem - extractedPerItem);
            if (!emptiedResource.isEmpty()) {
                return extractedPerItem * itemAccess.exchange(emptiedResource, accessAmount, context);
            }
        }
        return 0;
    }

    @Override
    public int size() {
        // The whole access is one tank: its amount and capacity already cover every item.
        return 1;
    }

    @Override
    public long getAmountAsLong(int index) {
        // Item count times per-item XP, e.g. 3 items holding 40 each report 120.
        return itemAccess.getAmount() * getAmountFrom(itemAccess.getResource());
    }

    @Override
    public long getCapacityAsLong(int index, ExperienceResource resource) {
        ItemResource accessResource = itemAccess.getResource();
        // The capacity also drops to 0 when the slot holds a different item; the
        // ExperienceResource argument is not consulted.
        if (!accessResource.is(validItem)) {
            return 0;
        }
        return itemAccess.getAmount() * capacity;
    }
}
