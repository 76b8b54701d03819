/*
 * Maps each parameter name to the query object that supplies its value, so callers ask by name and
 * the owning query answers. loadQueries finds implementations through ServiceLoader, registers
 * those whose names do not clash with an earlier one, and runs their pre-authorization init.
 * initAllAfterAuth later runs the post-authorization init once for each distinct query. One query
 * can own several names, so the map may hold the same query under many keys.
 */
package app.atom;

import android.content.Context;
import android.text.TextUtils;

import queryobserver.AtomQueryObserver;
import util.DebugChecker;

import java.util.HashSet;
import java.util.ServiceLoader;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import tech.fenmeria.atom.query.PrivacySafeAtomParamsQuery;

public class AtomParamsManager {

  // 参数注册列表 { param0 -> query0, param1 -> query0 , param2 -> query2, param3 -> query3, ... }
  public final ConcurrentHashMap<String, PrivacySafeAtomParamsQuery> queryMap = new ConcurrentHashMap<>();

  /**
   * A later registration for a name replaces the earlier owner without any check, and empty names
   * are skipped.
   */
  public void register(PrivacySafeAtomParamsQuery query) {
    final String[] paramNames = query.getParamNames();
    for (String paramName : paramNames) {
      if (TextUtils.isEmpty(paramName)) continue;
      queryMap.put(paramName, query);
    }
  }

  public final PrivacySafeAtomParamsQuery findQuery(String paramName) {
    return queryMap.get(paramName);
  }

  /**
   * containsValue scans every entry, so its cost grows with the size of the map.
   */
  public boolean contains(PrivacySafeAtomParamsQuery query) {
    return queryMap.containsValue(query);
  }

  /**
   * A query is completed once it holds values for its names.
   */
  public boolean isCompleted(PrivacySafeAtomParamsQuery query) {
    // Calls query() on each check, so completion reflects the query's current values rather than a
    // stored flag.
    Map<String, String> values = query.query();
    return values != null && !values.isEmpty();
  }

  public void initAllAfterAuth() {
    // 先获取不为空的列表
    Set<PrivacySafeAtomParamsQuery> queries = new HashSet<>();
    for (PrivacySafeAtomParamsQuery query : queryMap.values()) {
      if (query != null) queries.add(query);
    }
    // 再遍历初始化
    for (PrivacySafeAtomParamsQuery query : queries) {
      if (query != null && !query.isInitializedAfterPrivacyAuth()) {
        query.initAfterPrivacyAuth();
      }
    }
  }

  public void loadQueries(Context context) {
    ServiceLoader<PrivacySafeAtomParamsQuery> services = ServiceLoader.load(PrivacySafeAtomParamsQuery.class);
    // Holds the names already claimed by queries accepted so far in this load.
    Set<String> paramSet = new HashSet<>();
    for (PrivacySafeAtomParamsQuery query : services) {
      boolean add = true;
      if (query == null) {
        continue;
      }
      final String[] paramNames = query.getParamNames();
      if (paramNames.length <= 0) {
        continue;
      }
      for (final String paramName : paramNames) {
        if (TextUtils.isEmpty(paramName)) {
          continue;
        }
        if (!paramSet.contains(paramName)) {
          paramSet.add(paramName);
        } else {
          // In debug builds a duplicate name stops the app with an Error naming the parameter and
          // class; otherwise the later query is rejected.
          if (DebugChecker.isDebug(context)) {
            throw new Error(String.format("对于同一个参数，不允许存在多个查询来源，请检测一下参数是否多个查询器\n" +
                    "参数名称: %s\n" +
                    "模块类名称: %s", paramName, query.getClass().getCanonicalName()));
          }
          add = false;
          break;
        }
      }
      // A rejected query is neither registered nor initialized, and its names are taken out of
      // paramSet.
      if (!add) {
        for (String paramName : paramNames) {
          if (TextUtils.isEmpty(paramName)) {
            continue;
          }
          paramSet.remove(paramName);
        }
      } else {
        // Registration happens before initBeforePrivacyAuth, so the query can already be found by
        // name during its own init.
        register(query);
        // 触发初始化方法
        if (!query.isInitializedBeforePrivacyAuth()) query.initBeforePrivacyAuth();
      }
    }
  }

  /**
   * Returns null when no query owns the name; toParamMap and the getters turn that null into "".
   */
  public String query(String paramName) {
    final PrivacySafeAtomParamsQuery query = findQuery(paramName);
    return query == null ? null : query.query(paramName);
  }


  /**
   * Does nothing when no query owns the name yet, so observers added before loadQueries are lost.
   */
  public void addObserver(String paramName, AtomQueryObserver observer) {
    final PrivacySafeAtomParamsQuery query = findQuery(paramName);
    if (query != null) query.registerObserver(paramName, observer);
  }

  /**
   * Removes only this name; a query registered under other names can still be reached by them.
   */
  public PrivacySafeAtomParamsQuery remove(String paramName) {
    return queryMap.remove(paramName);
  }

  public void removeObserver(String paramName, AtomQueryObserver observer) {
    final PrivacySafeAtomParamsQuery query = findQuery(paramName);
    if (query != null) query.unregisterObserver(paramName, observer);
  }
}
