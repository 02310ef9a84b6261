#!/usr/bin/env bash
# Build step run by Maven (process-classes, see pom.xml), from the project root: produces the ARouter route
# and provider tables (com.alibaba.android.arouter.routes.ARouter$$*) with ARouter's own arouter-compiler, run
# only as RouteProcessor over the compiled classes that carry @Route (Kotlin and Java alike), and the interceptor
# table ARouter$$Interceptors$$app from the @Interceptor(priority = N) classes, in the form InterceptorProcessor
# writes (that processor can't check classes read from class files: it looks for IInterceptor among the
# interfaces by object identity, which holds only for classes javac compiled from source); then compiles the
# tables into target/classes. Arguments: the compile class path, the processor path.
set -euo pipefail
classpath=$1
processorpath=$2
out=target/generated-sources/arouter
rm -rf "$out"
mkdir -p "$out"
# prints "<annotation line> <package>.<class>" for each class the given annotation stands on
annotated() {
  { grep -rlE "^\s*@$1\(" target/build-src stubs || true; } | while read -r f; do
    pkg=$(sed -n 's/^package \([a-zA-Z0-9_.]*\).*/\1/p' "$f" | head -1)
    grep -A4 -E "^\s*@$1\(" "$f" | tr '\n' ' ' | sed -E "s/.*(@$1\([^)]*\)).*\b(class|object)\s+([A-Za-z0-9_]+).*/\1 $pkg.\3/"
    echo
  done | sort -u
}
routes=$(annotated Route | awk '{print $NF}')
if [ -n "$routes" ]; then
  javac -proc:only -implicit:none -nowarn \
    -processorpath "$processorpath" -processor com.alibaba.android.arouter.compiler.processor.RouteProcessor \
    -AAROUTER_MODULE_NAME=app -cp "target/classes:$classpath" -s "$out" $routes \
    2>&1 | { grep -v '^Note: ' || true; }
fi
interceptors=$(annotated Interceptor)
if [ -n "$interceptors" ]; then
  table="$out/com/alibaba/android/arouter/routes/ARouter\$\$Interceptors\$\$app.java"
  mkdir -p "$(dirname "$table")"
  {
    echo 'package com.alibaba.android.arouter.routes;'
    echo 'public class ARouter$$Interceptors$$app implements com.alibaba.android.arouter.facade.template.IInterceptorGroup {'
    echo '  @Override'
    echo '  public void loadInto(java.util.Map<Integer, Class<? extends com.alibaba.android.arouter.facade.template.IInterceptor>> interceptors) {'
    echo "$interceptors" | sed -E 's/.*priority\s*=\s*([0-9]+).* ([A-Za-z0-9_.]+)$/    interceptors.put(\1, \2.class);/'
    echo '  }'
    echo '}'
  } > "$table"
fi
[ -n "$(find "$out" -name '*.java')" ] || exit 0
javac -nowarn -proc:none -cp "target/classes:$classpath" -d target/classes $(find "$out" -name '*.java')
