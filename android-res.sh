#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources) in the project directory with the build
# folder as $1, after dependency:copy-dependencies has copied every AAR to $1/aar/.
# 1. unpacks each AAR to $1/aar/<name>/ and its classes.jar (+ libs/*.jar) into $1/classes
# 2. aapt over src/main/res + every AAR res/: R.java for the app and for each AAR package
#    ($1/generated-sources/r) and the compiled resources ($1/resources.ap_)
# 3. writes com/android/tools/test_config.properties, which tells Robolectric where they are
set -eu
T="${1:-$PWD/target}"
# unzip ZIP into DIR: unzip(1) if installed (fast), else the JDK's jar tool
extract() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
RES="-S src/main/res"
PACKAGES=""
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
for aar in "$T"/aar/*.aar; do
  d="${aar%.aar}"
  rm -rf "$d" && mkdir "$d" && extract "$aar" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then extract "$j" "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
  PACKAGES="$PACKAGES:$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
ASSETS=""
if [ -d src/main/assets ]; then ASSETS="-A src/main/assets"; fi
# $RES and $ASSETS are unquoted on purpose: one "-S dir" per res/ (no spaces in the paths)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk $RES $ASSETS \
  --extra-packages "$PACKAGES" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
PROPS
