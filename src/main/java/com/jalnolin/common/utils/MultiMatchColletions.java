package com.jalnolin.common.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class MultiMatchColletions {

  public static class FullMatchHashMap<K, V> extends HashMap<K, V>{

    // Equal when every key of this map has an equal value in the other map.
    @Override
    public boolean equals(Object map) {
      Set<K> ks = keySet();
      boolean matched = true;
      for (Iterator<K> it = ks.iterator();it.hasNext();) {
        K k = it.next();
        V v1 = get(k);
        boolean equals;
        try{
          equals = v1.equals(((HashMap)map).get(k));
        }catch (Exception e){
          return false;
        }
        if (equals) {
          continue;
        }
        matched = false;
        break;
      }
      return matched;
    }
  }

}
