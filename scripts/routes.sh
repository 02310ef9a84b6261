#!/usr/bin/env bash
# Build step run by Maven (process-classes, see pom.xml), from the project root: produces the ARouter route,
# provider and interceptor tables (com.alibaba.android.arouter.routes.ARouter$$*) with ARouter's own
# arouter-compiler, run only as RouteProcessor and InterceptorProcessor over the compiled classes that carry
# @Route or @Interceptor (Kotlin and Java alike), then compiles the tables into target/classes.
# Arguments: the compile class path, the processor path.
set -euo pipefail
classpath=$1
processorpath=$2
out=target/generated-sources/arouter
rm -rf "$out"
mkdir -p "$out"
classes=$({ grep -rlE '^\s*@(Route|Interceptor)\(' target/build-src stubs || true; } | while read -r f; do
  pkg=$(sed -n 's/^package \([a-zA-Z0-9_.]*\).*/\1/p' "$f" | head -1)
  grep -A4 -E '^\s*@(Route|Interceptor)\(' "$f" | grep -oE '\b(class|object)\s+[A-Za-z0-9_]+' | head -1 \
    | awk -v p="$pkg" '{print p "." $2}'
done | sort -u)
[ -n "$classes" ] || exit 0
javac -proc:only -implicit:none -nowarn \
  -processorpath "$processorpath" \
  -processor com.alibaba.android.arouter.compiler.processor.RouteProcessor,com.alibaba.android.arouter.compiler.processor.InterceptorProcessor \
  -AAROUTER_MODULE_NAME=app -cp "target/classes:$classpath" -s "$out" $classes \
  2>&1 | { grep -v '^Note: ' || true; }
javac -nowarn -proc:none -cp "target/classes:$classpath" -d target/classes $(find "$out" -name '*.java')
