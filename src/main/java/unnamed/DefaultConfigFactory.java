/*
 * Parser that ignores its JSON input and returns a freshly built default ParsedResult, so every
 * parse gives the same fixed limits and flags with a new expiry time.
 */
package unnamed;

import org.json.JSONObject;

public final class DefaultConfigFactory implements JsonParser {
   public static ParsedResult createDefaultConfig(BillingClientBuilder builder) {
      ParsedResult.SessionLimits sessionLimits = new ParsedResult.SessionLimits(8);
      ParsedResult.FeatureFlags featureFlags = new ParsedResult.FeatureFlags(true, false, false);
      // getClass throws NullPointerException when builder is null; the builder is not otherwise
      // read.
      builder.getClass();
      // defaults expire one hour from now
      long expiresAt = System.currentTimeMillis() + 3600000L;
      return new ParsedResult(expiresAt, sessionLimits, featureFlags, 10.0D, 1.2D, 60);
   }

   @Override
   public final ParsedResult parse(BillingClientBuilder builder, JSONObject json) {
      return createDefaultConfig(builder);
   }
}
