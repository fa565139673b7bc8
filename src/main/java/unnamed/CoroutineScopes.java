/*
 * Static helpers with no shared mutable state between them. Precondition checks throw
 * IllegalArgument, IllegalState, IndexOutOfBounds or NullPointer exceptions with messages built
 * through FeatureFlags.format. Numeric helpers cover touch gestures, range stepping and duration
 * text. Coroutine helpers read the Job from a context or route an uncaught exception. findSegment
 * walks and extends a lock-free segment list, and readMetadata parses a table directory from a
 * mapped buffer. The instance methods implement four callback interfaces, and the shared marker
 * constants are compared by identity.
 */
package unnamed;

import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.R$id;

import com.google.android.gms.internal.mlkit_vision_text_common.zzu;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Array;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Logger;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException;
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed;

public final class CoroutineScopes implements SuccessContinuation, InstanceFactory, zzu, FileEncoder {
	/**
	 * Mutable static shared by every caller; nothing in this class reads or writes it.
	 */
	public static SharedState sharedState;
	/**
	 * One shared zero-length array, so callers needing an empty result allocate nothing.
	 */
	public static final Handle[] EMPTY_HANDLES = new Handle[0];
	/**
	 * The markers are singletons: findSegment tests CLOSED with ==, so a fresh instance with the
	 * same name would not match.
	 */
	public static final PendingMarker RESUME_TOKEN = new PendingMarker("RESUME_TOKEN", 1);
	public static final PendingMarker CLOSED = new PendingMarker("CLOSED", 1);
	public static final PendingMarker NO_OWNER = new PendingMarker("NO_OWNER", 1);
	public static final PendingMarker ALREADY_LOCKED_BY_OWNER = new PendingMarker("ALREADY_LOCKED_BY_OWNER", 1);
	public static final CoroutineScopes firstInstance = new CoroutineScopes();
	public static final CoroutineScopes secondInstance = new CoroutineScopes();

	public static void checkNotNull(Object reference, String errorMessageTemplate) {
		if (reference == null) {
			throw new NullPointerException(errorMessageTemplate);
		}
	}

	/**
	 * Same contract as Collection.toArray(T[]): reuses the array when it is large enough.
	 * Otherwise it allocates one of the same component type and exact size. Example: size 2 with a
	 * length-5 array fills slots 0 and 1 and nulls slot 2, so the reader can find the end.
	 */
	public static Object[] toArrayFrom(Collection collection, Object[] array) {
		int size = collection.size();
		if (array.length < size) {
			array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
		}
		copyIterableToArray(collection, array);
		if (array.length > size) {
			array[size] = null;
		}
		return array;
	}

	public static void checkState(boolean condition, String template, Object arg) {
		if (!condition) {
			throw new IllegalStateException(FeatureFlags.format(template, arg));
		}
	}

	/**
	 * The message is left-justified and padded to 22 characters, so entries line up when logged at
	 * FINE level. The source argument does not affect the output.
	 */
	public static final void reportFailure(TimestampedBase source, ErrorCode code, String message) {
		Logger logger = LockMetrics.LOGGER;
		StringBuilder builder = new StringBuilder();
		builder.append(code).append(' ').append(String.format("%-22s", Arrays.copyOf(new Object[]{message}, 1)))
				.append(": ");
		logger.fine(builder.toString());
	}

	public static void checkStateSimple(boolean condition) {
		if (!condition) {
			throw new IllegalStateException();
		}
	}

	public static CoroutineContextHolder createEmptyResult() {
		return new CoroutineContextHolder(null);
	}

	/**
	 * Takes nanoseconds and rounds half away from zero into seconds, milliseconds or microseconds,
	 * then right-aligns the text to width 6. Example: 1,500,000 is below 999,500,000 but not below
	 * 999,500, so it becomes (1,500,000 + 500,000) / 1,000,000 = 2 with the " ms" suffix. The
	 * 999,500 style thresholds move to the larger unit once rounding would reach 1000.
	 */
	public static final String formatDuration(long duration) {
		boolean negative = duration <= -999500000;
		CharSequence formatted = "";
		if (negative) {
			// Negative values subtract the half unit so that integer division, which truncates
			// toward zero, still rounds away from zero.
			formatted = ToastUtils.appendLongAndString(new StringBuilder(), (duration - 500000000) / 1000000000, " s ");
		} else {
			boolean negative2 = duration <= -999500;
			if (negative2) {
				formatted = ToastUtils.appendLongAndString(new StringBuilder(), (duration - 500000) / 1000000, " ms");
			} else {
				boolean negative3 = duration <= 0;
				if (negative3) {
					formatted = ToastUtils.appendLongAndString(new StringBuilder(), (duration - 500) / 1000, " µs");
				} else {
					boolean negative4 = duration < 999500;
					if (negative4) {
						formatted = ToastUtils.appendLongAndString(new StringBuilder(), (duration + 500) / 1000, " µs");
					} else {
						boolean negative5 = duration < 999500000;
						if (negative5) {
							formatted = ToastUtils.appendLongAndString(new StringBuilder(), (duration + 500000) / 1000000, " ms");
						} else {
							formatted = ToastUtils.appendLongAndString(new StringBuilder(), (duration + 500000000) / 1000000000, " s ");
						}
					}
				}
			}
		}
		return String.format("%6s", Arrays.copyOf(new Object[]{formatted.toString()}, 1));
	}

	/**
	 * Unlike checkIndexBelowSize, index == size is accepted.
	 */
	public static void checkElementIndex(int index, int size) {
		if (index < 0 || index > size) {
			throw new IndexOutOfBoundsException(formatIndexMessage(index, size, "index"));
		}
	}

	/**
	 * Flipping the sign bit maps unsigned order onto signed order. Example: 0xFF (-1) becomes 127
	 * and 0x01 becomes -127, so 0xFF compares greater.
	 */
	public static int compareUnsignedBytes(byte a, byte b) {
		return Byte.compare((byte) (a ^ Byte.MIN_VALUE), (byte) (b ^ Byte.MIN_VALUE));
	}

	/**
	 * Returns the first segment from the given one whose id is at least the requested id and that
	 * is not removed. It appends new segments at the tail as needed, and returns the CLOSED marker
	 * if the list was closed first.
	 */
	public static final Object findSegment(ChannelSegment segment, long id, SegmentFactory createNewSegment) {
		Object current = segment;

		while (true) {
			ChannelSegment channelSegment = (ChannelSegment) current;
			if (channelSegment.id >= id && !channelSegment.isRemoved()) {
				break;
			}

			Object next = LockFreeLinkedNode.NEXT_UPDATER.get(channelSegment);
			PendingMarker closedMarker = CLOSED;
			if (next == closedMarker) {
				return closedMarker;
			}

			ChannelSegment nextSegment = (ChannelSegment) (LockFreeLinkedNode) next;
			if (nextSegment == null) {
				// The new segment gets the next consecutive id and links back to the current tail.
				ChannelSegment newTail = (ChannelSegment) createNewSegment.invoke(channelSegment.id + 1, channelSegment);
				do {
					// The CAS only succeeds while the tail still has no successor. If another
					// thread appended first, the loop stops retrying and the outer loop follows
					// that thread's segment instead.
					if (LockFreeLinkedNode.NEXT_UPDATER.compareAndSet(channelSegment, null, newTail)) {
						// A removed segment that was the tail could not be unlinked; now that it
						// has a successor, remove() can take it out.
						if (channelSegment.isRemoved()) {
							channelSegment.remove();
						}
						current = newTail;
						break;
					}
				} while (LockFreeLinkedNode.NEXT_UPDATER.get(channelSegment) == null);
				continue;
			}

			current = nextSegment;
		}

		return current;
	}

	/**
	 * Caller must size dst for at least as many elements as the iterable yields, or an
	 * ArrayIndexOutOfBoundsException follows.
	 */
	public static void copyIterableToArray(Iterable collection, Object[] dst) {
		int index = 0;

		for (Iterator iterator = collection.iterator(); iterator.hasNext(); ++index) {
			Object element = iterator.next();
			dst[index] = element;
		}
	}

	/**
	 * A context with no Job counts as active and passes.
	 */
	public static final void ensureActive(CoroutineContext context) {
		JobElement job = context.get(JobElement.JobKey.KEY);
		if (job != null) {
			if (!job.isActive()) {
				throw job.getCancellationException();
			}
		}

	}

	/**
	 * Distance from the point to the farthest view corner. Ties fall through to later branches,
	 * but the value returned is still the largest of the four.
	 */
	public static float maxDistance(float x, float y, float viewWidth, float viewHeight) {
		float topLeft = distance(x, y, 0.0F, 0.0F);
		float topRight = distance(x, y, viewWidth, 0.0F);
		float bottomRight = distance(x, y, viewWidth, viewHeight);
		float bottomLeft = distance(x, y, 0.0F, viewHeight);
		float max = 0.0F;
		if (topLeft > topRight && topLeft > bottomRight && topLeft > bottomLeft) {
			max = topLeft;
		} else if (topRight > bottomRight && topRight > bottomLeft) {
			max = topRight;
		} else if (bottomRight > bottomLeft) {
			max = bottomRight;
		} else {
			max = bottomLeft;
		}

		return max;
	}

	/**
	 * The negative-index case is checked before the size, so a negative size is reported only when
	 * the index is non-negative.
	 */
	public static String formatIndexMessage(int index, int size, String desc) {
		String message;
		if (index < 0) {
			message = FeatureFlags.format("%s (%s) must not be negative", new Object[]{desc, index});
		} else if (size < 0) {
			throw new IllegalArgumentException((new StringBuilder(26)).append("negative size: ").append(size).toString());
		} else {
			message = FeatureFlags.format("%s (%s) must not be greater than size (%s)", new Object[]{desc, index, size});
		}

		return message;
	}

	/**
	 * strA must be as long as strB or one char longer. Example: "abc" and "xy" give "axbyc"; any
	 * other length difference throws.
	 */
	public static String interleaveStrings(String strA, String strB) {
		int differenceInLength = strA.length() - strB.length();
		if (differenceInLength >= 0 && differenceInLength <= 1) {
			StringBuilder stringBuilder = new StringBuilder(strA.length() + strB.length());
			int i = 0;

			for (int length = strA.length(); i < length; ++i) {
				char charA = strA.charAt(i);
				stringBuilder.append(charA);
				if (strB.length() > i) {
					stringBuilder.append(strB.charAt(i));
				}
			}

			return stringBuilder.toString();
		} else {
			throw new IllegalArgumentException("Invalid input received");
		}
	}

	/**
	 * Reads a duplicate so the caller's buffer position is untouched. It skips a 4-byte header
	 * field, reads an unsigned 16-bit table count (more than 100 is rejected), and skips 6 more
	 * bytes. Each directory entry is 16 bytes: tag, 4 skipped bytes, unsigned offset, 4 skipped
	 * bytes.
	 */
	public static PoolingContainerFrame readMetadata(MappedByteBuffer roBuffer) throws IOException {
		ByteBuffer buff = roBuffer.duplicate();
		buff.order(ByteOrder.BIG_ENDIAN);
		((Buffer) buff).position(buff.position() + 4);
		int n = buff.getShort() & '\uffff';
		if (n > 100) {
			throw new IOException("Cannot read metadata.");
		} else {
			((Buffer) buff).position(buff.position() + 6);
			long i = -1L;
			int tableIndex = 0;

			// Scan the table directory for the entry with the expected tag.
			while (true) {
				if (tableIndex >= n) {
					i = -1L;
					break;
				}

				int tag = buff.getInt();
				((Buffer) buff).position(buff.position() + 4);
				// Masking keeps offsets above 2^31 as positive long values.
				i = (long) buff.getInt() & 4294967295L;
				((Buffer) buff).position(buff.position() + 4);
				if (1835365473 == tag) {
					break;
				}

				++tableIndex;
			}

			// With the table found, it seeks to its offset, skips 12 bytes, and reads an entry
			// count. It then scans 12-byte entries of tag, unsigned offset and an ignored int
			// until one of two accepted tags appears.
			if (i != -1L) {
				((Buffer) buff).position(buff.position() + (int) (i - (long) buff.position()));
				((Buffer) buff).position(buff.position() + 12);
				long l = (long) buff.getInt() & 4294967295L;
				long k = 0L;

				while (k < l) {
					int tag = buff.getInt();
					long ofs = (long) buff.getInt() & 4294967295L;
					buff.getInt();
					if (1164798569 != tag && 1701669481 != tag) {
						++k;
					} else {
						((Buffer) buff).position((int) (i + ofs));
						PoolingContainerFrame metadata = new PoolingContainerFrame();
						// The data inside the entry is little-endian, unlike the big-endian
						// directory. The root position is a relative int at the current position,
						// and the count is a short read at an offset stored as a backwards
						// distance from that root.
						buff.order(ByteOrder.LITTLE_ENDIAN);
						int thisBoxStartFromStreamStart = buff.getInt(buff.position());
						int thisBoxStart = buff.position() + thisBoxStartFromStreamStart;
						metadata.buffer = buff;
						metadata.start = thisBoxStart;
						metadata.offset = thisBoxStart - buff.getInt(thisBoxStart);
						metadata.count = metadata.buffer.getShort(metadata.offset);
						return metadata;
					}
				}
			}

			// Reached when the table or an accepted entry is absent.
			throw new IOException("Cannot read metadata.");
		}
	}

	/**
	 * Returns the last value of start + k*step that does not pass end, using floor modulo for
	 * negative operands. Example: start 0, end 10, step 3 gives 10 - ((1 - 0) mod 3) = 9. With
	 * step -3, start 10, end 0 gives 0 + ((1 - 0) mod 3) = 1. An empty range returns end; a zero
	 * step throws.
	 */
	public static final int alignToStep(int start, int end, int step) {
		if (step > 0) {
			if (start < end) {
				int endMod = end % step;
				if (endMod < 0) {
					endMod += step;
				}

				int startMod = start % step;
				if (startMod < 0) {
					startMod += step;
				}

				int otherMod = (endMod - startMod) % step;
				return end - ((otherMod < 0) ? (otherMod + step) : otherMod);
			}
		} else {
			if (step >= 0) {
				throw new IllegalArgumentException("Step is zero.");
			}

			if (start > end) {
				int endMod = -step;
				int startMod = start % endMod;
				if (startMod < 0) {
					startMod += endMod;
				}

				int otherMod = end % endMod;
				if (otherMod < 0) {
					otherMod += endMod;
				}

				int otherMod2 = (startMod - otherMod) % endMod;
				return end + ((otherMod2 < 0) ? (otherMod2 + endMod) : otherMod2);
			}
		}

		return end;
	}

	public static void checkArgument(boolean condition, String template, int arg) {
		if (!condition) {
			throw new IllegalArgumentException(FeatureFlags.format(template, new Object[]{arg}));
		}
	}

	/**
	 * factor 0 gives start and 1 gives end; values outside 0..1 extrapolate.
	 */
	public static float lerp(float start, float end, float factor) {
		return start * (1.0F - factor) + end * factor;
	}

	public static void requireArgument(String message, boolean condition) {
		if (!condition) {
			throw new IllegalArgumentException(message);
		}
	}

	public static final void setBackPressedOwner(View view, BackPressedOwner onBackPressedOwner) {
		Intrinsics.checkNotNullParameter(view, "<this>");
		Intrinsics.checkNotNullParameter(onBackPressedOwner, "onBackPressedDispatcherOwner");
		// Stored as a view tag so the owner can be found from this view later.
		view.setTag(R$id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedOwner);
	}

	public static void checkArgument(boolean condition, String template, Object arg) {
		if (!condition) {
			throw new IllegalArgumentException(FeatureFlags.format(template, arg));
		}
	}

	public static void checkArgument(boolean condition, String template, Object arg1, Object arg2) {
		if (!condition) {
			throw new IllegalArgumentException(FeatureFlags.format(template, arg1, arg2));
		}
	}

	public static void checkMainThread() {
		Checks.check("Not in application's main thread", Looper.getMainLooper().getThread() == Thread.currentThread());
	}

	public static void requireTrue(boolean condition) {
		if (!condition) {
			throw new IllegalArgumentException();
		}
	}

	public static void requireState(String message, boolean condition) {
		if (!condition) {
			throw new IllegalStateException(message);
		}
	}

	public static void checkArgument(boolean condition, String template, int arg1, int arg2) {
		if (!condition) {
			throw new IllegalArgumentException(FeatureFlags.format(template, Integer.valueOf(arg1), Integer.valueOf(arg2)));
		}
	}

	/**
	 * Offers the exception to each registered handler in order. A handler that throws
	 * ExceptionSuccessfullyProcessed ends all handling. Any other throwable from a handler goes to
	 * the current thread's uncaught-exception handler, wrapped with e suppressed unless it is e
	 * itself, and the loop continues.
	 */
	public static final void handleCoroutineException(CoroutineContext context, Throwable e) {
		for (CoroutineExceptionHandler handler : HandlerRegistry.handlers) {
			try {
				// Lets the compiler accept the catch clause below.
				if (false) {
					throw (ExceptionSuccessfullyProcessed) null;
				}
				handler.handleException(context, e);
			} catch (ExceptionSuccessfullyProcessed processed) {
				return;
			} catch (Throwable handlerError) {
				Throwable result;
				if (e == handlerError) {
					result = e;
				} else {
					result = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
					ComponentFactory.addSuppressedException(result, e);
				}
				Thread currentThread = Thread.currentThread();
				currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, result);
			}
		}

		try {
			// Adds the context as diagnostic detail; a failure to attach it must not stop the
			// report below.
			ComponentFactory.addSuppressedException(e, new DiagnosticCoroutineContextException(context));
		} catch (Throwable ignored) {
		}

		Thread currentThread = Thread.currentThread();
		currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, e);
	}

	/**
	 * Distance between the first two pointers; 0 for a null event or fewer than two pointers.
	 */
	public static final float pinchDistance(MotionEvent event) {
		float distance = 0.0F;
		if (event != null && event.getPointerCount() >= 2) {
			double dx = event.getX(0) - event.getX(1);
			double dy = event.getY(0) - event.getY(1);
			distance = (float) Math.sqrt(dx * dx + dy * dy);
		}

		return distance;
	}

	public static void checkState(boolean condition, String template, int arg) {
		if (!condition) {
			throw new IllegalStateException(FeatureFlags.format(template, new Object[]{arg}));
		}
	}

	public static final void setImageWithTag(ImageView imageView, Object tag) {
		Intrinsics.checkNotNullParameter(imageView, "<this>");
		ImageRequestManager requestManager = Glide.with(imageView);
		Intrinsics.checkNotNullExpressionValue(requestManager, "with(...)");
		ImageRequestBuilder request = requestManager.asDrawable();
		// Both tag fields are set before into(), which starts the load.
		request.tag = tag;
		request.tagSet = true;
		request.into(imageView);
	}

	public static void checkState(boolean condition, String template, long arg) {
		if (!condition) {
			throw new IllegalStateException(FeatureFlags.format(template, new Object[]{arg}));
		}
	}

	public static final int roundUpToPowerOfTwo(int value) {
		// Result of the delegate is truncated to int.
		return (int) MultiCallback.dipToPixels(1, value);
	}

	/**
	 * Angle in degrees from pointer 1 to pointer 0, in the range -180 to 180 from atan2; 0 when
	 * there are fewer than two pointers.
	 */
	public static final float pinchAngle(MotionEvent event) {
		float angleInDegrees = 0.0F;
		if (event != null && event.getPointerCount() >= 2) {
			double angleInRadians = Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1));
			angleInDegrees = (float) Math.toDegrees(angleInRadians);
		}

		return angleInDegrees;
	}

	/**
	 * Valid indexes are 0 to size - 1. A negative size is reported only when the index is
	 * non-negative, matching formatIndexMessage.
	 */
	public static void checkIndexBelowSize(int index, int size) {
		if (index >= 0 && index < size) {
			return;
		}
		String message;
		if (index >= 0) {
			if (size < 0) {
				throw new IllegalArgumentException((new StringBuilder(26)).append("negative size: ").append(size).toString());
			}
			message = FeatureFlags.format("%s (%s) must be less than size (%s)", "index", index, size);
		} else {
			message = FeatureFlags.format("%s (%s) must not be negative", "index", index);
		}
		throw new IndexOutOfBoundsException(message);
	}

	public static void checkArgument(boolean condition, String template, long arg) {
		if (!condition) {
			throw new IllegalArgumentException(FeatureFlags.format(template, new Object[]{arg}));
		}
	}

	/**
	 * A null bundle equals one whose page and page-size keys are both absent; absent keys read as
	 * -1.
	 */
	public static boolean arePageExtrasEqual(Bundle extras1, Bundle extras2) {
		if (extras1 == extras2) {
			return true;
		} else if (extras1 == null) {
			return extras2.getInt("android.media.browse.extra.PAGE", -1) == -1 && extras2.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1;
		} else if (extras2 == null) {
			return extras1.getInt("android.media.browse.extra.PAGE", -1) == -1 && extras1.getInt("android.media.browse.extra.PAGE_SIZE", -1) == -1;
		} else {
			return extras1.getInt("android.media.browse.extra.PAGE", -1) == extras2.getInt("android.media.browse.extra.PAGE", -1) && extras1.getInt("android.media.browse.extra.PAGE_SIZE", -1) == extras2.getInt("android.media.browse.extra.PAGE_SIZE", -1);
		}
	}

	/**
	 * Only the first size slots are checked, so the array may be longer.
	 */
	public static void checkElementsNotNull(int size, Object[] array) {
		for (int i = 0; i < size; ++i) {
			if (array[i] == null) {
				throw new NullPointerException((new StringBuilder(20)).append("at index ").append(i).toString());
			}
		}
	}

	public static float distance(float x1, float y1, float x2, float y2) {
		double x = x2 - x1;
		double y = y2 - y1;
		return (float) Math.hypot(x, y);
	}

	public static final JobElement requireJob(CoroutineContext context) {
		JobElement job = context.get(JobElement.JobKey.KEY);
		if (job == null) {
			String message = "Current context doesn't contain Job in it: " + context;
			throw new IllegalStateException(message.toString());
		} else {
			return job;
		}
	}

	/**
	 * Error message priority: a bad start first, then an end outside 0..size, then an end before
	 * start.
	 */
	public static void checkPositionIndexes(int start, int end, int size) {
		if (start < 0 || end < start || end > size) {
			throw new IndexOutOfBoundsException(start >= 0 && start <= size ? (end >= 0 && end <= size ? FeatureFlags.format("end index (%s) must not be less than start index (%s)", new Object[]{end, start}) : formatIndexMessage(end, size, "end index")) : formatIndexMessage(start, size, "start index"));
		}
	}

	@Override
	public Task then(Object result) throws Exception {
		// Ignores the result and continues with an already completed task holding TRUE.
		return Tasks.forResult(Boolean.TRUE);
	}

	@Override
	public Object zza(Object entry) {
		// Any entry that is not a ModuleRegistry.Entry throws ClassCastException.
		return ((ModuleRegistry.Entry) entry).getValue();
	}

	@Override
	public Object create(ComponentSource container) {
		CleanupRegistry registry = new CleanupRegistry();
		ReferenceQueue queue = registry.queue;
		Set references = registry.references;
		// The registry's set also holds a reference tied to the registry itself, and shares the
		// queue and set with the task below.
		references.add(new CleanupReference(registry, queue, references));
		CleanerTask task = new CleanerTask(2, queue, references, false);
		Thread thread = new Thread(task, "MlKitCleaner");
		// Daemon, so the cleaner thread does not keep the process alive.
		thread.setDaemon(true);
		thread.start();
		return registry;
	}

	@Override
	public boolean encode(Object data, File file, EncodeOptions options) {
		ByteBuffer buffer = (ByteBuffer) data;
		boolean success = false;
		// An IOException is reported only as a false return, not propagated.
		try {
			BufferFiles.write(buffer, file);
			success = true;
		} catch (IOException e) {
		}
		return success;
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
