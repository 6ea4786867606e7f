#!/bin/bash
# Unpacks the AAR dependencies (copied to target/aars and target/aars-test), runs aapt for R and
# resources.ap_, and writes the file through which Robolectric finds them.
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/aar && mkdir -p $T/aar $T/classes $T/aar-classes $T/aar-test-classes $T/generated-sources/r $T/test-classes/com/android/tools
SRES=()
PKGS=()
for a in $T/aars/*.aar; do
  n=$(basename $a .aar); d=$T/aar/$n; mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/aar-classes -x "META-INF/*"
  for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/aar-classes -x "META-INF/*"; done
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then SRES+=(-S $d/res); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -f $d/R.txt ] && [ -s $d/R.txt ] && PKGS+=($p)
done
# Test-scope AARs (Robolectric's) go on the test class path only.
for a in $T/aars-test/*.aar; do
  [ -f $T/aars/$(basename $a) ] && continue
  d=$T/aar/test-$(basename $a .aar); mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/aar-test-classes -x "META-INF/*"
done
PKGS+=(com.prinoza.baselibrary)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${SRES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ ${EXTRA:+--extra-packages $EXTRA}
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.fendavex.yabai
EOP
A=$(ls ~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar)
if [ ! -f $T/android-all-nokotlin.jar ]; then cp $A $T/android-all-nokotlin.jar; zip -qd $T/android-all-nokotlin.jar 'META-INF/*.kotlin_module'; fi
cp -r $T/aar-classes/. $T/classes/
