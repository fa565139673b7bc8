/*
 * Builds a space-separated string of name/version tokens. The fixed tokens come from the
 * constructor's set, and the SingletonHolder's current scopes are appended on each getScopes call.
 * joinScopes renders one set; for example, names a and b with versions 1 and 2 become "a/1 b/2".
 * An empty set gives an empty string.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class ScopeStringProvider
    implements ScopeProvider
{

    @Override
    public final String getScopes()
    {
        SingletonHolder component = store;
        Set scopesSet1;
        synchronized (component.scopes)
        {
            scopesSet1 = Collections.unmodifiableSet(component.scopes);
        }
        // With no extra scopes, the fixed string is returned alone, with no trailing space.
        if (scopesSet1.isEmpty())
        {
            return scopeString;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(scopeString);
        sb.append(' ');
        synchronized (component.scopes)
        {
            scopesSet1 = Collections.unmodifiableSet(component.scopes);
        }
        sb.append(joinScopes(scopesSet1));
        return sb.toString();
    }

    public ScopeStringProvider(Set<ComponentMarker> set, SingletonHolder component)
    {
        // Rendered once here, so later changes to the passed set are not reflected.
        scopeString = joinScopes(set);
        store = component;
    }

    public static String joinScopes(Set<ComponentMarker> set)
    {
        StringBuilder stb = new StringBuilder();
        ComponentMarker marker;
        Iterator<ComponentMarker> it = set.iterator();
        while (it.hasNext())
        {
            marker = it.next();
            stb.append(marker.getName());
            stb.append('/');
            stb.append(marker.getVersion());
            // Adds a space only between tokens, never after the last one.
            if (it.hasNext())
            {
                stb.append(' ');
            }
        }

        return stb.toString();
    }

    public final String scopeString;
    public final SingletonHolder store;
}
