#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs, relocates the two libraries served under other
# packages, puts every AAR's classes in target/classes, and runs Debian's aapt2 to make R and the resources apk
# that Robolectric loads (target/classes/com/android/tools/test_config.properties points at them).
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$(pwd)
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/res-flat $T/generated-sources/r

# 1. Unpack each AAR and put its classes (relocated where needed) into target/classes.
for aar in $T/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aars/$name
  [ "$dir/.done" -nt "$aar" ] && continue
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  jar=$dir/classes.jar
  case "$name" in
    io.github.h07000223.flycoTabLayout-*)
      java -cp "$T/tools/asm-9.7.jar:$T/tools/asm-commons-9.7.jar" build/Relocate.java "$jar" "$dir/relocated.jar" \
        androidx/fragment/app/=android/support/v4/app/ androidx/viewpager/widget/=android/support/v4/view/ \
        androidx/annotation/=android/support/annotation/
      jar=$dir/relocated.jar ;;
    io.github.scwang90.refresh-layout-kernel-*)
      java -cp "$T/tools/asm-9.7.jar:$T/tools/asm-commons-9.7.jar" build/Relocate.java "$jar" "$dir/relocated.jar" \
        com/scwang/smart/refresh/layout/=com/scwang/smartrefresh/layout/
      sed -i 's/com\.scwang\.smart\.refresh\.layout/com.scwang.smartrefresh.layout/' "$dir/AndroidManifest.xml"
      jar=$dir/relocated.jar ;;
  esac
  [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes -x 'META-INF/*'
  for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && unzip -q -o "$lib" -d $T/classes -x 'META-INF/*'; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then aapt2 compile --dir "$dir/res" -o $T/res-flat/$name.zip; fi
  touch "$dir/.done"
done

# 2. Resources: the libraries' first, then the stand-ins', then the app's (later ones override earlier ones).
overlays=()
for z in $T/res-flat/*.zip; do case "$z" in */app.zip|*/stubs.zip) ;; *) overlays+=(-R "$z") ;; esac; done
aapt2 compile --dir stubs/libs/res -o $T/res-flat/stubs.zip
aapt2 compile --dir src/main/res -o $T/res-flat/app.zip
overlays+=(-R $T/res-flat/stubs.zip -R $T/res-flat/app.zip)

# R for every library package that has resources of its own (the checked-in StateLayout R keeps its ids).
packages=$(for dir in $T/aars/*/; do
  if [ -s "$dir/R.txt" ]; then sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1; fi
done | sort -u | paste -sd: -)
sed -n 's/^ *public static final class \([a-z]*\).*/\1/p;s/^ *public static final int \([A-Za-z_0-9]*\) = \([0-9]*\);/\1 \2/p' \
  src/main/java/com/pribevia/statelayout/R.java | awk 'NF==1 {type=$1; next} type!="styleable" {printf "com.jallerix.sanfen:%s/%s = 0x%08x\n", type, $1, $2}' \
  > $T/stable-ids.txt

rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml -o $T/resources.ap_ \
  --java $T/generated-sources/r --extra-packages "$packages" --auto-add-overlay --stable-ids $T/stable-ids.txt \
  -A src/main/assets --min-sdk-version 19 --target-sdk-version 28 --version-code 3 --version-name 2.1.1 "${overlays[@]}"

rm -f $T/generated-sources/r/com/jallerix/sanfen/Manifest.java  # the checked-in Manifest.java holds it
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_resource_apk=$ROOT/$T/resources.ap_
android_custom_package=com.jallerix.sanfen
PROPS
