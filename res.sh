# Unpacks the support library's AARs onto the class path and makes R and target/res.apk with aapt.
set -e
cd target
rm -rf aars; mkdir -p aars gen classes test-classes
S=(); P=()
for a in aar/*.aar; do
  d=aars/$(basename $a .aar); unzip -qo $a -d $d
  case $a in *androidx.test*) c=test-classes;; *) c=classes;; esac
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $c
  [ ! -d $d/res ] || S+=(-S $d/res)
  P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${S[@]}" \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J gen -F res.apk \
  --extra-packages $(IFS=:; echo "${P[*]}")
