#!/usr/bin/env bash
# Compiles the Android resources with Debian's aapt: puts AAR classes on the class paths, writes the
# R classes (one for the app, the same ids under every other package that reads R) and the resource
# package with the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
APP=com.welmenia.media
GEN=$T/generated-sources/r
rm -rf $T/aar $GEN && mkdir -p $T/aar $GEN $T/classes $T/test-classes
runtime=" $(tr ':' ' ' < $T/aars-runtime.txt) "
res_args=() pkgs=()
for aar in $(tr ':' '\n' < $T/aars-test.txt); do
  d=$T/aar/$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  out=$T/test-classes; [[ "$runtime" == *" $aar "* ]] && out=$T/classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    grep -rlZ --include='*.xml' -e '<id name=' -e 'format="[a-z|]*" name="android:' -e 'name="android:[a-zA-Z]*" format=' -e '="@id/' "$d/res" |
      xargs -0 -r sed -i -E 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g;
        s/<attr format="[a-z|]*" name="(android:[^"]*)"/<attr name="\1"/g; s/<attr name="(android:[^"]*)" format="[a-z|]*"/<attr name="\1"/g;
        s/="@id\//="@+id\//g' || true
    res_args+=(-S "$d/res")
  fi
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
mkdir -p $T/assets src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets -J $GEN -F $T/resources.ap_
R=$GEN/${APP//.//}/R.java
sed -i 's/public static final class/public static class/' $R
inner=$(sed -n 's/^    public static class \([a-z_]*\) {.*/\1/p' $R)
for p in $APP.center $APP.platform $APP.style $APP.basiclib "${pkgs[@]}"; do
  f=$GEN/${p//.//}/R.java; [ -f "$f" ] && continue; mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for c in $inner; do echo "  public static final class $c extends $APP.R.$c {}"; done; echo "}"; } > "$f"
done
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=$APP
EOF
