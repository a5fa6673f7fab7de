#!/usr/bin/env bash
# Build step called by Maven (generate-sources): unpacks the AARs that pom.xml copied to $1/aars,
# puts their classes into $1/classes, and runs Debian's aapt v1 over the app's and the AARs' res to
# make R.java ($1/generated-sources/r), the resources apk ($1/resources.ap_) and Robolectric's
# test_config.properties.
set -euo pipefail
root=$(cd "$(dirname "$0")" && pwd)
build=$1
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$build/classes" "$build/test-classes/com/android/tools" "$build/generated-sources/r" "$build/aar-x"

res_args=(-S "$root/src/main/res")
packages=()
for aar in "$build"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$build/aar-x/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    # aapt v1 does not read aapt2's <id name="x"/> shorthand
    if [ -d "$dir/res" ]; then
      grep -rl '<id name=' "$dir/res" 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' || true
    fi
    touch "$dir/.done"
  fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$build/classes" >/dev/null 2>&1
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$build/classes" >/dev/null 2>&1; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# android:lStar (API 31) is missing from Debian's framework-res (API 29): a one-attribute package declares it.
lstar="$build/lstar"
if [ ! -f "$lstar/lstar.apk" ]; then
  mkdir -p "$lstar/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$lstar/AndroidManifest.xml"
  cat > "$lstar/res/values/attrs.xml" <<'EOF'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x0101063b"/>
</resources>
EOF
  aapt package -f -x -M "$lstar/AndroidManifest.xml" -S "$lstar/res" -I "$framework" -F "$lstar/lstar.apk" 2>/dev/null
fi

extra=$(IFS=:; echo "${packages[*]}")
rm -f "$build/resources.ap_"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$framework" -I "$lstar/lstar.apk" \
  "${res_args[@]}" -A "$root/src/main/assets" --extra-packages "$extra" \
  -J "$build/generated-sources/r" -F "$build/resources.ap_" 2>&1 | { grep -v -e 'is beyond type entryCount' -e '^\s*$' || true; }
[ "${PIPESTATUS[0]}" = 0 ] && [ -f "$build/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }

cat > "$build/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=galmevo.tarotspread.dreamtarot
EOF
