#!/usr/bin/env bash
# Build step run by Maven (generate-sources, see pom.xml), from the project root.
# 1. Unpacks each AAR that maven-dependency-plugin copied to target/aars: its classes (classes.jar and
#    libs/*.jar) go into target/aar-classes, which is copied to a fresh target/classes at every build, so
#    that they are on the compile and test class path and no class of an earlier build stays; its res/
#    goes to target/aar-res/<name>, with the three textual fixes that Debian's aapt v1 needs.
# 2. Compiles one merged resource set (src/main/res first, then every AAR's) with aapt: R.java for the
#    app package and for every other package whose R the code or an AAR uses (target/generated-sources/r),
#    com.lanvano.generalloanlib.R2 for ButterKnife (a copy of that R), and target/resources.ap_ with
#    target/AndroidManifest.xml for Robolectric, both under the application id that BuildConfig gives.
set -euo pipefail
framework_res=${1:-/usr/share/android-framework-res/framework-res.apk}
app_package=com.lanvano.banana
application_id=$(sed -n 's/.*APPLICATION_ID = "\(.*\)";/\1/p' src/main/java/com/lanvano/banana/BuildConfig.java)
# packages of the project whose R classes the code uses (they share the one merged resource set)
own_packages=com.lanvano.generalloanlib:com.lanvano.supertoolkit:com.lanvano.bananalibrary:com.caldevio.android.bananalibrary:com.megvii.idcardlib:com.drarato.identity:com.rensavex:com.zalratec.rpa

t=target
mkdir -p "$t/aar-unpacked" "$t/aar-res" "$t/generated-sources/r"
# target/aars holds just the AARs of this build (maven-clean-plugin empties it first): drop what is left
# of others, and rebuild target/aar-classes whenever the set changes
aar_set=$(cd "$t/aars" && ls *.aar | sort)
for dir in "$t"/aar-unpacked/*/; do
  name=$(basename "$dir")
  [ -f "$t/aars/$name.aar" ] || rm -rf "$dir" "$t/aar-res/$name"
done
if [ "$(cat "$t/aar-classes/.set" 2>/dev/null)" != "$aar_set" ]; then
  rm -rf "$t/aar-classes"
fi
fresh_classes=false
[ -d "$t/aar-classes" ] || { mkdir -p "$t/aar-classes"; fresh_classes=true; }
packages=$own_packages
res_args=(-S src/main/res)
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar-unpacked/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  if $fresh_classes; then
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d "$t/aar-classes"
    done
  fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    if [ ! -d "$t/aar-res/$name" ]; then
      cp -r "$dir/res" "$t/aar-res/$name"
      # aapt v1 fixes: <id name> -> <item type="id">; no format= on redeclared android: attrs;
      # forward @id references in layouts become @+id
      find "$t/aar-res/$name" -path '*/values*/*.xml' -exec perl -0pi -e '
        s/<id\s+name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
        s/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/<attr name="$1"/g;
        s/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/<attr name="$1"/g;' {} +
      find "$t/aar-res/$name" -path '*/layout*/*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    fi
    res_args+=(-S "$t/aar-res/$name")
    [ -n "$pkg" ] && packages="$packages:$pkg"
  elif [ -n "$pkg" ] && [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then
    packages="$packages:$pkg"
  fi
done
echo "$aar_set" > "$t/aar-classes/.set"
rm -rf "$t/classes"
cp -r "$t/aar-classes" "$t/classes"

sed "s/package=\"$app_package\"/package=\"$application_id\"/" src/main/AndroidManifest.xml > "$t/AndroidManifest.xml"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$t/generated-sources/r"
mkdir -p "$t/generated-sources/r"
# the resource table is built under the application id, as an Android build does (getIdentifier(name, type,
# getPackageName()) looks there); R stays in the app package
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$t/AndroidManifest.xml" --custom-package "$app_package" \
  -I "$framework_res" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$packages" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
sed -e 's/public final class R {/public final class R2 {/' \
  "$t/generated-sources/r/com/lanvano/generalloanlib/R.java" > "$t/generated-sources/r/com/lanvano/generalloanlib/R2.java"
