package org.andengine.util.adt.pool;

import java.util.ArrayList;

/** Stand-in for AndEngine's GenericPool: hands out recycled items before it allocates new ones. */
public abstract class GenericPool<T> {
	private final ArrayList<T> mAvailableItems = new ArrayList<>();

	protected abstract T onAllocatePoolItem();

	protected void onHandleObtainItem(final T pItem) {
	}

	protected void onHandleRecycleItem(final T pItem) {
	}

	public synchronized void batchAllocatePoolItems(final int pCount) {
		for (int i = 0; i < pCount; i++) {
			mAvailableItems.add(onAllocatePoolItem());
		}
	}

	public synchronized T obtainPoolItem() {
		final T item = mAvailableItems.isEmpty() ? onAllocatePoolItem() : mAvailableItems.remove(mAvailableItems.size() - 1);
		onHandleObtainItem(item);
		return item;
	}

	/**
	 * A null item is accepted here, whereas AndEngine throws IllegalArgumentException for it.
	 */
	public synchronized void recyclePoolItem(final T pItem) {
		onHandleRecycleItem(pItem);
		mAvailableItems.add(pItem);
	}
}
