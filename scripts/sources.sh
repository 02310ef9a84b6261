#!/usr/bin/env bash
# Build step run by Maven (generate-sources, see pom.xml), from the project root: copies src/main/java less
# the paths listed in build-excludes.txt (relative to src/main/java; '#' starts a comment line) to
# target/build-src, which the compilers read.
set -euo pipefail
out=target/build-src
rm -rf "$out"
mkdir -p "$out"
cd src/main/java
find . -type f | sed 's|^\./||' | sort \
  | grep -vxF -f <(grep -v '^#' ../../../build-excludes.txt | sed '/^[[:space:]]*$/d'; echo '/nonexistent') \
  | xargs -d '\n' cp --parents -t "../../../$out"
