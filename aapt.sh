#!/bin/bash
# Turns the AARs copied by maven-dependency-plugin (target/aars/*.aar) into something javac and Robolectric can use:
#  1. every classes.jar (+ libs/*.jar) is unzipped into target/classes (already on javac's and surefire's class path)
#  2. aapt (v1, Debian) compiles app res + all AAR res into R.java (app, com.ixravel.pasadroid and one R per library
#     package, all with the same ids) and resources.ap_
#  3. test_config.properties tells Robolectric where the manifest and resources.ap_ are.
set -euo pipefail
base=$1; pkg=$2; t=$base/target; fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(-S "$base/src/main/res"); libs=(com.ixravel.pasadroid)
for a in "$t"/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"; done
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    libs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$t/classes/META-INF"   # jar manifests, module-info etc. of the AARs
extra=$(printf '%s\n' "${libs[@]}" | sort -u | { grep -vx "$pkg" || true; } | paste -sd: -)
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" $([ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets") -I "$fw" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$pkg
P
