/*
 * Evaluates filter conditions from measurement protos against numeric and string values, returning
 * TRUE, FALSE, or null when the filter is incomplete or unparseable. evaluateLongComparison wraps
 * a long and delegates to evaluateNumericComparison, which parses the filter's operand strings
 * into BigDecimal before comparing. evaluateStringMatch normalizes case and dispatches on the
 * match type. applyNegation then flips a non-null result when asked.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzff;
import com.google.android.gms.measurement.internal.zzfw;
import com.google.android.gms.measurement.internal.zznl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class FilterEvaluator {
    public Boolean localBooleanResult;
    public Boolean localNegatedPredicateResult;
    public Long localPrevLongValue;
    public Long localPrevPrevLongValue;

    public abstract boolean isEnabled();

    public abstract int getIndex();

    public abstract boolean isAllowed();

    /**
     * Uses epsilon 0, so an EQUAL filter needs an exact match; null means the filter could not be
     * evaluated.
     */
    public static Boolean evaluateLongComparison(long l, zzff.zzd filter) {
        try {
            return evaluateNumericComparison(new BigDecimal(l), filter, 0.0d);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Returns null, not FALSE, whenever the comparison type or its operands are missing, or any
     * operand string fails zznl.zzb or BigDecimal parsing.
     */
    public static Boolean evaluateNumericComparison(BigDecimal value, zzff.zzd filter, double epsilon) {
        BigDecimal lowerBound;
        BigDecimal comparand;
        BigDecimal upperBound;
        Preconditions.checkNotNull(filter);
        // A filter with zzh() false or an UNKNOWN_COMPARISON_TYPE never reaches the switch and
        // yields null.
        if (filter.zzh() && filter.zza() != zzff.zzd.zza.UNKNOWN_COMPARISON_TYPE) {
            if (filter.zza() == zzff.zzd.zza.BETWEEN) {
                // BETWEEN needs both zzl() and zzk(); every other type needs zzi().
                if (!filter.zzl() || !filter.zzk()) {
                    return null;
                }
            } else if (!filter.zzi()) {
                return null;
            }
            zzff.zzd.zza comparisonType = filter.zza();
            if (filter.zza() == zzff.zzd.zza.BETWEEN) {
                // For BETWEEN, zzf() is parsed as the lower bound and zze() as the upper; either
                // string failing the check or the parse gives null.
                if (!zznl.zzb(filter.zzf()) || !zznl.zzb(filter.zze())) {
                    return null;
                }
                try {
                    lowerBound = new BigDecimal(filter.zzf());
                    upperBound = new BigDecimal(filter.zze());
                    comparand = null;
                } catch (NumberFormatException e) {
                    return null;
                }
            } else {
                // Every type other than BETWEEN takes its single comparand from zzd().
                if (!zznl.zzb(filter.zzd())) {
                    return null;
                }
                try {
                    comparand = new BigDecimal(filter.zzd());
                    lowerBound = null;
                    upperBound = null;
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            if (comparisonType == zzff.zzd.zza.BETWEEN) {
                if (lowerBound == null) {
                    return null;
                }
            } else if (comparand == null) {
                return null;
            }
            switch (comparisonType) {
                case LESS_THAN:
                    if (comparand != null) {
                        return Boolean.valueOf(value.compareTo(comparand) < 0);
                    }
                    break;
                case GREATER_THAN:
                    if (comparand != null) {
                        return Boolean.valueOf(value.compareTo(comparand) > 0);
                    }
                    break;
                case EQUAL:
                    if (comparand != null) {
                        // With comparand 10 and epsilon 0.5, the accepted open range is 9 to 11,
                        // so 9 fails and 10.9 passes.
                        if (epsilon != 0.0d) {
                            // Equal within twice the given epsilon on either side
                            return Boolean.valueOf(value.compareTo(comparand.subtract(new BigDecimal(epsilon).multiply(new BigDecimal(2)))) > 0
                                    && value.compareTo(comparand.add(new BigDecimal(epsilon).multiply(new BigDecimal(2)))) < 0);
                        }
                        // compareTo ignores scale, so 1.0 equals 1.00 here.
                        return Boolean.valueOf(value.compareTo(comparand) == 0);
                    }
                    break;
                case BETWEEN:
                    if (lowerBound == null) {
                        return null;
                    }
                    // Both ends are inclusive: with bounds 1 and 5, values 1 and 5 pass and 5.01
                    // fails.
                    return Boolean.valueOf(value.compareTo(lowerBound) >= 0 && value.compareTo(upperBound) <= 0);
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Returns null for a null input, an unusable filter, an empty IN_LIST value list or an invalid
     * regex; otherwise it returns TRUE or FALSE.
     */
    public static Boolean evaluateStringMatch(String str, zzff.zzf filter, zzfw logger) {
        List<String> values;
        String expected;
        Preconditions.checkNotNull(filter);
        if (str == null) {
            return null;
        }
        if (!filter.zzj() || filter.zzb() == zzff.zzf.zza.UNKNOWN_MATCH_TYPE) {
            return null;
        }
        // IN_LIST requires a nonzero zza() count; other match types require zzi().
        if (filter.zzb() == zzff.zzf.zza.IN_LIST) {
            if (filter.zza() == 0) {
                return null;
            }
        } else if (!filter.zzi()) {
            return null;
        }
        zzff.zzf.zza matchType = filter.zzb();
        boolean caseSensitive = filter.zzg();
        zzff.zzf.zza regexpType = zzff.zzf.zza.REGEXP;
        // Uppercasing with Locale.ENGLISH keeps results independent of the default locale; REGEXP
        // text stays as written because pattern flags handle its case.
        if (caseSensitive || matchType == regexpType || matchType == zzff.zzf.zza.IN_LIST) {
            expected = filter.zze();
        } else {
            expected = filter.zze().toUpperCase(Locale.ENGLISH);
        }
        if (filter.zza() == 0) {
            values = null;
        } else {
            List<String> filterValues = filter.zzf();
            // Case-insensitive lists are copied in uppercase into an unmodifiable list, matching
            // the uppercased input below.
            if (caseSensitive) {
                values = filterValues;
            } else {
                ArrayList<String> upperCaseValues = new ArrayList<>(filterValues.size());
                for (String value : filterValues) {
                    upperCaseValues.add(value.toUpperCase(Locale.ENGLISH));
                }
                values = Collections.unmodifiableList(upperCaseValues);
            }
        }
        String regex = matchType == regexpType ? expected : null;
        if (matchType == zzff.zzf.zza.IN_LIST) {
            if (values == null || values.isEmpty()) {
                return null;
            }
        } else if (expected == null) {
            return null;
        }
        // Example: a case-insensitive BEGINS_WITH with expected "pdf" and input "Pdf_file"
        // compares "PDF_FILE" against "PDF" and returns TRUE.
        if (!caseSensitive && matchType != regexpType) {
            str = str.toUpperCase(Locale.ENGLISH);
        }
        switch (matchType) {
            case REGEXP:
                if (regex == null) {
                    return null;
                }
                // 66 = CASE_INSENSITIVE | UNICODE_CASE
                int flags = caseSensitive ? 0 : 66;
                try {
                    // matches() requires the whole input to match, so pattern "ab" fails on "abc".
                    return Boolean.valueOf(Pattern.compile(regex, flags).matcher(str).matches());
                } catch (PatternSyntaxException e) {
                    // An invalid pattern is reported through the logger when one is given, and the
                    // method yields null.
                    if (logger != null) {
                        logger.zzu().zza("Invalid regular expression in REGEXP audience filter. expression", regex);
                    }
                    return null;
                }
            case BEGINS_WITH:
                return Boolean.valueOf(str.startsWith(expected));
            case ENDS_WITH:
                return Boolean.valueOf(str.endsWith(expected));
            case PARTIAL:
                return Boolean.valueOf(str.contains(expected));
            case EXACT:
                return Boolean.valueOf(str.equals(expected));
            case IN_LIST:
                if (values == null) {
                    return null;
                }
                return Boolean.valueOf(values.contains(str));
            default:
                return null;
        }
    }

    /**
     * Null passes through; otherwise the result is flipped when z is true, so TRUE with z true
     * gives FALSE.
     */
    public static Boolean applyNegation(Boolean bool, boolean z) {
        if (bool == null) {
            return null;
        }
        return Boolean.valueOf(bool.booleanValue() != z);
    }
}
