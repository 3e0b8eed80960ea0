#!/bin/sh -e
# Unpacks the AARs' classes, then makes R and the resource apk with aapt.
cd target
S= P=
for a in $(find dependency -name '*.aar'); do
  d=${a%.aar}
  unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d classes
  mkdir -p $d/res
  S="$S -S $d/res"
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
mkdir -p r
aapt package -f -m -M ../src/main/AndroidManifest.xml -S ../src/main/res $S -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay --extra-packages ${P#:} -J r -F app.apk
javac -d classes $(find r -name R.java)
